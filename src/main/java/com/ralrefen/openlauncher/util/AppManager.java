/*
 * Keeps the launcher's in-memory list of launchable activities and maps well-known packages to
 * bundled icons. A background LoadAppsTask clears and refills the shared apps list from the
 * package manager. Before that it builds the static Definitions slot lists that AppItem.getIcon
 * and the loader both index into. After a load it either notifies load listeners or schedules a
 * relaunch and ends the process. Package broadcasts passed to onAppUpdated and removePackage edit
 * the same list in place and notify one-shot app listeners, while AppItem wraps one ResolveInfo
 * and caches its package, class, label and icon on first use.
 */
package com.ralrefen.openlauncher.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.util.Log;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.interfaces.ItemFilter;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.interfaces.ListFilter;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.AppIcon;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import app.base.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance is shared through getInstance. getApps hands out the list this instance owns
 * directly, so callers, the loader and the package callbacks all see and change the same list.
 */
public class AppManager implements AppProvider.AppManager<AppManager.AppItem> {
    /**
     * Equality is by package name only, so two launcher activities of one package compare equal;
     * contains and indexOf on the apps list rely on this.
     */
    public static class AppItem implements ItemInfo {
        /**
         * An empty string marks className, label and packageName as not yet computed; each getter
         * fills its field on first use and returns the cached value afterwards.
         */
        public String className = "";
        public String label = "";
        public String packageName = "";
        /**
         * Returned by getLabel. Nothing in this class assigns it, so it stays empty unless set
         * from outside.
         */
        public String tag = "";
        public ResolveInfo resolveInfo;
        private PackageManager packageManager;
        /**
         * Cached by getIcon on its first call. Because the field is public, assigning it from
         * outside replaces the computed icon.
         */
        public AppIcon icon;
        /**
         * Used to compare against the launcher's own package and to read the layout mode and
         * string resources.
         */
        private Context context;

        public AppItem(Context context, ResolveInfo resolveInfo, PackageManager packageManager) {
            this.resolveInfo = resolveInfo;
            this.packageManager = packageManager;
            this.context = context;
        }

        @Override
        public String getLabel() {
            return tag;
        }

        @Override
        public String getClassName() {
            // Computed once. The launcher's own package is reported with its settings activity
            // class instead of the resolved activity name, while every other app keeps the name
            // from its ResolveInfo.
            if (className.equals("")) {
                if (getPackageName().equals(context.getPackageName())) {
                    className = "com.ralrefen.openlauncher.activity.settings.SettingsActivityNew";
                } else {
                    className = resolveInfo.activityInfo.name;
                }
            }
            return className;
        }

        @Override
        public String getIconName() {
            if (label.equals("")) {
                // The launcher's own entry gets a label built from two string resources joined by
                // a space; any other app uses the label loaded from its ResolveInfo, which is then
                // cached.
                if (getPackageName().equals(context.getPackageName())) {
                    label = context.getString(R.string.app_name_tini) + " " + context.getString(R.string.ol_settings);
                } else {
                    label = resolveInfo.loadLabel(packageManager).toString();
                }
            }

            return label;
        }

        @Override
        public AppIcon getIcon() {
            // The layout mode is read on every call but used only while the icon is still null, so
            // an icon cached under one layout is kept if the layout later changes.
            boolean isIOS = ((LauncherApplication) context.getApplicationContext()).isIosLayout();
            if (icon == null) {
                // indexOf returns the first slot holding this package, or -1 for packages in no
                // slot, which falls to the default case. Because it stops at the first match, a
                // package present both in an early resolved slot and in one of the fixed slots 18
                // to 71 gets the earlier slot's icon; a mail handler whose package is also slot 42
                // lands on case 17.
                switch (Definitions.defaultPackages.indexOf(getPackageName())) {
                    // Slot 0 is always the launcher's own package, added first when the slots are
                    // built.
                    case 0:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_app_launcher);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_app_launcher_android);
                        }
                        break;
                    case 1://dialer
                    case 5://contacts
                        // The phone and contacts slots may resolve to the same package, so the
                        // class name decides. defaultClassNames holds the dialer class at index 0
                        // and the contacts class at index 1. Any other activity of that package
                        // gets -1 here and keeps its own icon.
                        int position = Definitions.defaultClassNames.indexOf(getClassName());

                        if (position == 0) {
                            //dialer
                            if (isIOS) {
                                icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_phonecall);
                            } else {
                                icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_phonecall);
                            }
                        } else if (position == 1) {
                            //contacts
                            if (isIOS) {
                                icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_contacts);
                            } else {
                                icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_contacts);
                            }
                        } else {
                            icon = AppProvider.getIconProvider().createIcon(resolveInfo.loadIcon(packageManager));
                        }
                        break;
                    // Slot 2 holds whatever getDefaultSmsPackage returned while the slots were
                    // built.
                    case 2: //sms
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_sms);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_sms);
                        }
                        break;
                    // Slot 3 is the first handler found for a web view intent.
                    case 3://web
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_web);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_web);
                        }
                        break;
                    // Slot 4 is the handler of the system settings action; the launcher's own
                    // settings entry is slot 0, not this one.
                    case 4://settings
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_settings);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_settings);
                        }
                        break;
                    case 6:
                        //calendar
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_calendar);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_calendar);
                        }
                        break;
                    // Slot 7 is the first image-capture handler.
                    case 7:
                        //camera
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_camera);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_camera);
                        }
                        break;
                    // Slot 8 comes from the set-alarm handler, so the clock icon goes to whatever
                    // app handles alarms.
                    case 8:
                        //clock
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_clock);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_clock);
                        }
                        break;
                    // Slots 9 and 10 are fixed package names rather than resolved handlers, so
                    // they match only when that exact package is installed.
                    case 9:
                        //map
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_maps);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_maps);
                        }
                        break;
                    case 10:
                        //market
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_store);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_store);
                        }
                        break;
                    case 11:
                        //calculator;
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_calculator);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_calculator);
                        }
                        break;
                    case 12://gallery
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gallery);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gallery);
                        }
                        break;
                    case 13:
                        //file manager
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_filemanager);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_filemanager);
                        }
                        break;
                    case 14:
                        //music player
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_music_player);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_music_player);
                        }

                        break;
                    case 15:
                        //record audio
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_record_audio);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_record_audio);
                        }

                        break;
                    // Each case from here on pairs one fixed slot from populateDefinitions with a
                    // bundled drawable for each layout; adding or removing a slot without
                    // renumbering these cases shifts every later icon.
                    case 16:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_youtube);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_youtube);
                        }

                        break;
                    case 17:
                        //mail
                        if (!getPackageName().equals("com.google.android.gm")) {
                            icon = AppProvider.getIconProvider().createIcon(resolveInfo.loadIcon(packageManager));
                            break;
                        }
                        // Gmail as mail app gets the Gmail icon of its own slot (42)
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gmail);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gmail);
                        }
                        break;
                    case 18:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_b612);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_b612);
                        }

                        break;
                    case 19:
                        //behance
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_behance);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_behance);
                        }

                        break;
                    case 20:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_camera360);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_camera360);
                        }
                        break;
                    case 21:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_drive);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_drive);
                        }
                        break;
                    case 22:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_facebook);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_facebook);
                        }
                        break;
                    case 23:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_firefox);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_firefox);
                        }
                        break;
                    case 24:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gboard);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gboard);
                        }
                        break;
                    case 25:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_lazada);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_lazada);
                        }
                        break;
                    case 26:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_book);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_book);
                        }
                        break;
                    case 27:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_calculator);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_calculator);
                        }
                        break;
                    case 28:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_calendar);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_calendar);
                        }
                        break;
                    case 29:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_docs);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_docs);
                        }
                        break;
                    case 30:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_duo);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_duo);
                        }
                        break;
                    case 31:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_keep);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_keep);
                        }
                        break;
                    case 32:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_movies);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_movies);
                        }
                        break;
                    case 33:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_music);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_music);
                        }
                        break;
                    case 34:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_news);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_news);
                        }
                        break;
                    case 35:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_open_pdf);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_open_pdf);
                        }
                        break;
                    case 36:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_service);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_service);
                        }
                        break;
                    case 37:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_snapseed);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_snapseed);
                        }
                        break;
                    case 38:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_sheet);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_sheet);
                        }
                        break;
                    case 39:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_translate);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_translate);
                        }
                        break;
                    case 40:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_wallpaper);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_wallpaper);
                        }
                        break;
                    case 41:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_you_kid);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_you_kid);
                        }
                        break;
                    case 42:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gmail);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gmail);
                        }
                        break;
                    case 43:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_google_image);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_google_image);
                        }
                        break;
                    case 44:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_grab);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_grab);
                        }
                        break;
                    case 45:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_instagram);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_instagram);
                        }
                        break;
                    case 46:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_line);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_line);
                        }
                        break;
                    case 47:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_zalo);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_zalo);
                        }
                        break;
                    case 48:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_messages);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_messages);
                        }
                        break;
                    case 49:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_microsoft_excel);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_microsoft_excel);
                        }
                        break;
                    case 50:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_microsoft_one_note);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_microsoft_one_note);
                        }
                        break;
                    case 51:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_microsoft_outlook);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_microsoft_outlook);
                        }
                        break;
                    case 52:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_microsoft_powerpoint);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_microsoft_powerpoint);
                        }
                        break;
                    case 53:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_microsoft_word);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_microsoft_word);
                        }
                        break;
                    case 54:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_one_drive);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_one_drive);
                        }
                        break;
                    case 55:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_pinterest);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_pinterest);
                        }
                        break;
                    case 56:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_shopee);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_shopee);
                        }
                        break;
                    case 57:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_skype);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_skype);
                        }
                        break;
                    case 58:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_snapchat);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_snapchat);
                        }
                        break;
                    case 59:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_twitter);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_twitter);
                        }
                        break;
                    case 60:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_uber);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_uber);
                        }
                        break;
                    case 61:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_viber);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_viber);
                        }
                        break;
                    case 62:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_wechat);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_wechat);
                        }
                        break;
                    case 63:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_whatsapp);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_whatsapp);
                        }
                        break;
                    case 64:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_xbox);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_xbox);
                        }
                        break;
                    case 65:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_game);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_game);
                        }
                        break;
                    case 66:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_chrome);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_chrome);
                        }
                        break;
                    case 67:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_dropbox);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_dropbox);
                        }
                        break;
                    case 68:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_garena);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_garena);
                        }
                        break;
                    case 69:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_gg_hangouts);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_gg_hangouts);
                        }
                        break;
                    case 70:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_ss_health);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_ss_health);
                        }
                        break;
                    case 71:
                        if (isIOS) {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_ios_uc_browser);
                        } else {
                            icon = AppProvider.getIconProvider().getIconById(R.drawable.ic_android_uc_browser);
                        }
                        break;
                    // Packages in no slot reach this case through indexOf returning -1 and show
                    // the activity's own icon.
                    default:
                        icon = AppProvider.getIconProvider().createIcon(resolveInfo.loadIcon(packageManager));
                        break;
                }
            }
            // If the provider gave null for a bundled image, the activity's own icon is loaded
            // instead.
            if (icon == null) {
                icon = AppProvider.getIconProvider().createIcon(resolveInfo.loadIcon(packageManager));
            }
            return icon;
        }

        @Override
        public boolean equals(Object o) {
            // Any AppItem with the same package is equal, whatever its activity; objects of other
            // types and null are never equal.
            if (o instanceof AppItem) {
                return getPackageName().equals(((AppItem) o).getPackageName());
            }
            return false;
        }

        @Override
        public String getPackageName() {
            // Cached from activityInfo on the first call; the other getters and equals all go
            // through this method.
            if (packageName.equals("")) {
                packageName = resolveInfo.activityInfo.packageName;
            }
            return packageName;
        }
    }

    /**
     * Created by getInstance on first use and kept for the rest of the process.
     */
    private static AppManager instance;

    /**
     * Taken from the context at construction and used for all activity queries in this class.
     */
    public PackageManager packageManager;
    /**
     * The loader holds this list's monitor while rebuilding it; reads and in-place edits elsewhere
     * in this class do not take that monitor.
     */
    private List<AppItem> apps = new ArrayList<>();
    /**
     * One-shot listeners: notifyAppAdded and notifyAppRemoved drop each listener whose check
     * returns true.
     */
    public final List<ItemFilter<AppItem>> appListeners = new ArrayList<>();
    /**
     * Also one-shot: notifyAppsLoaded removes a listener once its filter returns true, and a
     * listener returning false stays for the next load.
     */
    public final List<ListFilter<AppItem>> loadListeners = new ArrayList<>();
    public Context context;
    /**
     * When true, the next completed load relaunches the launcher and ends the process instead of
     * notifying load listeners; nothing in this class resets it.
     */
    public boolean restartOnLaunch = false;

    public AppManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * The last load started; reloadApps cancels it before starting a new one.
     */
    private AsyncTask loadTask;

    @Override
    public List<AppItem> getApps() {
        // Returns the live list, not a copy, so a caller's changes are seen everywhere and its
        // contents may be cleared while a load is running.
        return apps;
    }

    @Override
    public void registerAppListener(ItemFilter<AppItem> listener) {
        // Added without a duplicate check, so registering the same listener twice puts it in the
        // list twice.
        appListeners.add(listener);
    }

    /**
     * Runs on the thread pool, so two loads can overlap in time; its work sits inside a lock on
     * the shared list so they do not interleave.
     */
    private class LoadAppsTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objects) {
            // One load works on the list at a time: cancel does not stop a running load, so a
            // reload waits here until the earlier one has ended.
            synchronized (apps) {
                // Clearing first means readers between here and the end of the loop see a partial
                // list.
                apps.clear();
                try {
                    // A failure while building the slots is ignored, and the load goes on with
                    // whatever slots were added.
                    populateDefinitions();
                } catch (Exception e) {
                }

                try {

                    // Matches every activity shown in the app drawer, so an app with several such
                    // activities yields several entries.
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    int targetPosition = 0;
                    for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(mainIntent, 0)) {
                        AppItem app = new AppItem(context, resolveInfo, packageManager);
                        // When no calculator handler filled slot 11, the first launcher activity
                        // whose lower-cased package name contains calculator claims that slot and
                        // so gets the calculator icon. Later matches leave the slot alone because
                        // it is no longer empty.
                        if (app.getPackageName().toLowerCase().contains("calculator")) {
                            if (Definitions.defaultPackages.get(11).equals("")) {
                                Definitions.defaultPackages.set(11, app.getPackageName());
                            }
                        }
                        // Apps in any slot go before all others, in query order, with the
                        // launcher's own package forced to index 0. Example: defaults D1 and D2
                        // give [D1, D2, X] after a non-default X. If the launcher L comes next it
                        // goes to index 0, giving [L, D1, D2, X], and targetPosition becomes 3. A
                        // later default D3 then lands at index 3, just after D2 and before X.
                        if (Definitions.defaultPackages.contains(resolveInfo.activityInfo.packageName)) {
                            if (resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                                apps.add(0, app);
                            } else {
                                apps.add(targetPosition, app);
                            }
                            targetPosition++;
                        } else {
                            apps.add(app);
                        }
                    }
                    //on first run, add the default items to the dock
                    if (AppSettings.getInstance().isFirstAddDock()) {
                        // Walks slots 1 to the dock column count inclusive, so a four-column dock
                        // takes the phone, SMS, web and settings slots in that order. For each
                        // slot the first app whose package matches is saved to the dock and the
                        // search moves to the next slot; a slot with no installed match adds
                        // nothing.
                        for (int i = 1; i < AppSettings.getInstance().getDockColumnCount() + 1; i++) {
                            for (AppItem appItem : getApps()) {
                                if (appItem.getPackageName().equals(Definitions.defaultPackages.get(i))) {
                                    // Slot 1 may share a package with the contacts activity, so
                                    // only the activity whose class is the dialer class, at index
                                    // 0 of defaultClassNames, is accepted there.
                                    if (i == 1) {
                                        if (Definitions.defaultClassNames.indexOf(appItem.getClassName()) == 0) {//phone
                                            AppProvider.getItemManager().saveItem(Item.newAppItem(appItem), 0, Definitions.ItemPosition.Dock, false);
                                            break;
                                        }
                                    } else {
                                        AppProvider.getItemManager().saveItem(Item.newAppItem(appItem), 0, Definitions.ItemPosition.Dock, false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only if nothing above threw, so a failed pass leaves the flag set
                    // and the dock is filled on a later load.
                    AppSettings.getInstance().setFirstAddDock(false);
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground returns. A cancelled task gets
            // onCancelled instead and reaches neither branch below.
            super.onPostExecute(o);
            if (restartOnLaunch) {

                Intent intent;
                try {
                    // If the utility cannot supply a launch intent, an explicit intent for Home is
                    // built. NEW_TASK is needed because the context here need not be an activity.
                    intent = AndroidUtils.getLaunchIntent(context);
                } catch (Exception ex) {
                    intent = new Intent(context, Home.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // schedule a relaunch, then kill the process
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The alarm fires about 100 ms after the current wall-clock time and starts the
                // activity through a PendingIntent. FLAG_CANCEL_CURRENT cancels any earlier
                // pending intent with the same request code before creating this one. The process
                // then exits, and the new launch starts a fresh process that rebuilds the static
                // slot lists.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT));
                System.exit(0);
            } else {
                // Listeners receive the same live list, not a snapshot.
                notifyAppsLoaded(getApps());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Each slot is filled from one of two sources: the first activity the package manager
         * resolves for a sample intent of that kind, or a fixed package name. Only the phone and
         * contacts slots also add to defaultClassNames, giving it exactly two entries that getIcon
         * and the dock setup read by index.
         */
        private void populateDefinitions() {
            // Builds the slot list only while it is empty, so it is filled once per process and
            // later loads reuse it. Each slot appends exactly one entry, and an empty string is
            // added when nothing resolves, so later slots keep their index. The order here must
            // match the case numbers in AppItem.getIcon.
            if (Definitions.defaultPackages.size() == 0) {
                //Launcher
                Definitions.defaultPackages.add(context.getPackageName());
                //phone;
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+34666777888", null));
                // Slot 1 is the first handler of a dial intent. Its class goes to
                // defaultClassNames index 0, so the dialer can be told apart from other activities
                // of the same package.
                List<ResolveInfo> info = packageManager.queryIntentActivities(intent1, 0);
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                    Definitions.defaultClassNames.add(info.get(0).activityInfo.name);
                } else {
                    // Both lists get a placeholder, so the contacts class added later still sits
                    // at index 1.
                    Definitions.defaultPackages.add("");
                    Definitions.defaultClassNames.add("");
                }
                //SMS
                Definitions.defaultPackages.add(getDefaultSmsPackage(context));
                //Web
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                // The list returned by the first query is reused for each later query: cleared,
                // then refilled with the new results.
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent2, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }
                //setting
                Intent intent3 = new Intent(android.provider.Settings.ACTION_SETTINGS);
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent3, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }
                //contact
                Intent intent5 = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent5, 0));
                // Slot 5. Its class becomes defaultClassNames index 1, which the contacts check in
                // getIcon looks for.
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                    Definitions.defaultClassNames.add(info.get(0).activityInfo.name);
                } else {
                    Definitions.defaultPackages.add("");
                    Definitions.defaultClassNames.add("");
                }
                //calendar
                Intent intent6 = new Intent(Intent.ACTION_EDIT);
                // Extras take no part in intent matching; only the action and type decide which
                // calendar handlers are found.
                intent6.setType("vnd.android.cursor.item/event");
                intent6.putExtra("title", "Some title");
                intent6.putExtra("description", "Some description");
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent6, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }

                //camera
                Intent intent7 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent7, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }

                //alarm
                Intent intent8 = new Intent(AlarmClock.ACTION_SET_ALARM);
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent8, 0));
                // Slot 8 takes the first set-alarm handler, which getIcon shows with the clock
                // image.
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }
                //map
                Definitions.defaultPackages.add("com.google.android.apps.maps");
                //market
                Definitions.defaultPackages.add("com.android.vending");
                //calculator
                Intent intent9 = new Intent();
                // Slot 11. When no app declares the calculator category, the empty placeholder
                // lets the loader's name check fill it later.
                intent9.setAction(Intent.ACTION_MAIN);
                intent9.addCategory(Intent.CATEGORY_APP_CALCULATOR);
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent9, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }
                //gallery
                Intent intent12 = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("content://media/internal/images/media"));
                // Slot 12 is the first viewer for the internal media images URI.
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent12, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }

                //file manager
                Intent intent13 = new Intent(Intent.ACTION_GET_CONTENT);
                // Slot 13 is the first handler of a get-content request for the file type.
                intent13.setType("file/*");
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent13, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }

                //app music
                Intent intent15 = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent15.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "vnd.android.cursor.item/*");
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent15, 0));
                if (info.size() > 0) {
                    // Slot 14 is left empty when the first music search handler is the same
                    // package as slot 16. Otherwise that package would match slot 14 first in
                    // getIcon and get the music icon instead of its own.
                    if (info.get(0).activityInfo.packageName.contains("com.google.android.youtube")) {
                        Definitions.defaultPackages.add("");
                    } else {
                        Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                    }
                } else {
                    Definitions.defaultPackages.add("");
                }
                //record audio
                Intent intent17 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                // Slot 15 is the first handler of the sound-recording action.
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent17, 0));
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }
                //youtube
                Definitions.defaultPackages.add("com.google.android.youtube");
                //mail
                Intent intent18 = new Intent(Intent.ACTION_SENDTO);
                intent18.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent18.putExtra(Intent.EXTRA_EMAIL, "emailaddress@emailaddress.com");
                intent18.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                intent18.putExtra(Intent.EXTRA_TEXT, "I'm email body.");
                info.clear();
                info.addAll(packageManager.queryIntentActivities(intent18, 0));
                // Slot 17 is the first handler of a mailto send intent.
                if (info.size() > 0) {
                    Definitions.defaultPackages.add(info.get(0).activityInfo.packageName);
                } else {
                    Definitions.defaultPackages.add("");
                }

                // The fixed package names below fill slots 18 to 71 in order, one per getIcon case.
                // For example, this line is slot 18 and the last line is slot 71.
                Definitions.defaultPackages.add("com.linecorp.b612.android");
                // These are appended in file order, so inserting or removing one shifts every
                // later slot and the getIcon case it maps to.
                Definitions.defaultPackages.add("com.behance.behance");
                Definitions.defaultPackages.add("vStudio.Android.Camera360");
                Definitions.defaultPackages.add("com.google.android.apps.docs");
                Definitions.defaultPackages.add("com.facebook.katana");
                Definitions.defaultPackages.add("org.mozilla.firefox");
                Definitions.defaultPackages.add("com.google.android.inputmethod.latin");
                Definitions.defaultPackages.add("com.lazada.android");
                Definitions.defaultPackages.add("com.google.android.apps.books");
                Definitions.defaultPackages.add("com.google.android.calculator");
                Definitions.defaultPackages.add("com.google.android.calendar");
                Definitions.defaultPackages.add("com.google.android.apps.docs.editors.docs");
                Definitions.defaultPackages.add("com.google.android.apps.tachyon");
                Definitions.defaultPackages.add("com.google.android.keep");
                Definitions.defaultPackages.add("com.google.android.videos");
                Definitions.defaultPackages.add("com.google.android.music");
                Definitions.defaultPackages.add("com.google.android.apps.magazines");
                Definitions.defaultPackages.add("com.google.android.apps.pdfviewer");
                Definitions.defaultPackages.add("com.google.android.ims");
                Definitions.defaultPackages.add("com.niksoftware.snapseed");
                Definitions.defaultPackages.add("com.google.android.apps.docs.editors.sheets");
                Definitions.defaultPackages.add("com.google.android.apps.translate");
                Definitions.defaultPackages.add("com.google.android.apps.wallpaper");
                Definitions.defaultPackages.add("com.google.android.apps.youtube.kids");
                // Slot 42, which getIcon case 17 also checks by name.
                Definitions.defaultPackages.add("com.google.android.gm");
                Definitions.defaultPackages.add("com.google.android.apps.photos");
                Definitions.defaultPackages.add("com.grabtaxi.passenger");
                Definitions.defaultPackages.add("com.instagram.android");
                Definitions.defaultPackages.add("jp.naver.line.android");
                Definitions.defaultPackages.add("com.zing.zalo");
                Definitions.defaultPackages.add("com.facebook.orca");
                Definitions.defaultPackages.add("com.microsoft.office.excel");
                Definitions.defaultPackages.add("com.microsoft.office.onenote");
                Definitions.defaultPackages.add("com.microsoft.office.outlook");
                Definitions.defaultPackages.add("com.microsoft.office.powerpoint");
                Definitions.defaultPackages.add("com.microsoft.office.word");
                Definitions.defaultPackages.add("com.microsoft.skydrive");
                Definitions.defaultPackages.add("com.pinterest");
                Definitions.defaultPackages.add("com.shopee.vn");
                Definitions.defaultPackages.add("com.skype.raider");
                Definitions.defaultPackages.add("com.snapchat.android");
                Definitions.defaultPackages.add("com.twitter.android");
                Definitions.defaultPackages.add("com.ubercab");
                Definitions.defaultPackages.add("com.viber.voip");
                Definitions.defaultPackages.add("com.tencent.mm");
                Definitions.defaultPackages.add("com.whatsapp");
                Definitions.defaultPackages.add("com.microsoft.xboxone.smartglass");
                Definitions.defaultPackages.add("com.google.android.play.games");
                Definitions.defaultPackages.add("com.android.chrome");
                Definitions.defaultPackages.add("com.dropbox.android");
                Definitions.defaultPackages.add("com.garena.gaslite");
                Definitions.defaultPackages.add("com.google.android.talk");
                Definitions.defaultPackages.add("com.sec.android.app.shealth");
                Definitions.defaultPackages.add("com.UCMobile.intl");
            }
        }
    }

    /**
     * On API 19 and later, returns the platform's default SMS app unchanged. Older versions fall
     * back to the first handler of the legacy SMS view type. Any exception is logged and becomes
     * an empty string, the same value returned when nothing resolves.
     */
    public static String getDefaultSmsPackage(Context inContext) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                return Telephony.Sms.getDefaultSmsPackage(inContext);
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("vnd.android-dir/mms-sms");

            final List<ResolveInfo> results = inContext.getPackageManager().queryIntentActivities(intent, 0);
            if (results == null || results.isEmpty()) {
                return "";
            }

            return results.get(0).activityInfo.packageName;
        } catch (Exception e) {
            Log.e("AppManager", "error get default packageName sms: " + e.getMessage());
        }
        return "";
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. Only the context from the
     * first call is kept; later calls ignore their argument.
     */
    public static synchronized AppManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new AppManager(context);
        return instance;
    }

    /**
     * Cancelling the previous task keeps its onPostExecute from running, so only the newest load
     * notifies listeners or triggers a restart.
     */
    private void reloadApps() {
        if (loadTask != null) {
            try {
                if (!loadTask.isCancelled()) {
                    loadTask.cancel(true);
                }
            } catch (Exception e) {
            }
            loadTask = null;
        }

        loadTask = new LoadAppsTask();
        // The thread pool lets the new task start without waiting for the old one to return; the
        // lock in doInBackground then orders their work on the list.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public Context getContext() {
        return context;
    }

    public void reload() {
        reloadApps();
    }

    public void setRestartOnLaunch(boolean restartOnLaunch) {
        // Set before the reload starts, so the new task reads the new value in onPostExecute.
        this.restartOnLaunch = restartOnLaunch;
        reloadApps();
    }

    public void notifyAppAdded(AppItem app) {
        // Iterator.remove lets listeners be dropped during the walk without a
        // ConcurrentModificationException. A listener whose matches returns true is removed right
        // after being checked, so each one reacts to at most one added app.
        Iterator it = appListeners.iterator();
        while (it.hasNext()) {
            ItemFilter<AppItem> listener = (ItemFilter) it.next();
            if (listener.matches(app)) {
                it.remove();
            }
        }
    }

    public void notifyAppRemoved(String pack) {
        Iterator it = appListeners.iterator();
        while (it.hasNext()) {
            ItemFilter<AppItem> listener = (ItemFilter) it.next();
            // Same one-shot rule as notifyAppAdded, but keyed on the removed package name only,
            // since the app entry is already gone.
            if (listener.matchesPackage(pack)) {
                it.remove();
            }
        }
    }

    public void notifyAppsLoaded(List<AppItem> loadedApps) {
        Iterator it = loadListeners.iterator();

        while (it.hasNext()) {
            ListFilter<AppItem> listener = (ListFilter) it.next();
            // Each filter sees the whole loaded list; returning true removes it, and returning
            // false keeps it for later loads.
            if (listener.filter(loadedApps)) {
                it.remove();
            }
        }
    }

    @Override
    public void removePackage(Context context, String packageName) {
        // Removes every entry of the package, since one package can have several launcher
        // activities. App listeners are notified even when nothing was removed.
        try {
            int i = 0;
            while (i < getApps().size()) {
                if (getApps().get(i).getPackageName().equals(packageName)) {
                    getApps().remove(i);
                    // The index is not advanced after a removal because the next element shifts
                    // into slot i. Example: [a, b, b, c] with b removed: at i=1 the list becomes
                    // [a, b, c], then [a, c], then c is kept and the loop ends with i=2.
                    continue;//loop again;
                }
                i++;
            }
            notifyAppRemoved(packageName);
        } catch (Exception e) {
            Log.e("AppManager", "error onShortcutRemove: " + e.getMessage());
        }
    }

    @Override
    public void onAppUpdated(Context context, Intent intent) {
        try {
            // The data string has the form package:name, so splitting on the colon and taking
            // index 1 gives the package. An intent without data, without a colon or without an
            // action throws, and the catch below logs it.
            final String packageName = intent.getDataString().split(":")[1];
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                //remove first
                int i = 0;
                // Old entries are removed before re-adding, so an update or reinstall does not
                // leave duplicates.
                while (i < getApps().size()) {
                    if (getApps().get(i).getPackageName().equals(packageName)) {
                        getApps().remove(i);
                    } else {
                        i++;
                    }
                }
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Only the first launcher activity of the package is added and announced to
                // listeners. A package with no launcher activity ends up removed from the list
                // with nothing added.
                for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(mainIntent, 0)) {
                    if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                        AppManager.AppItem appItem = new AppManager.AppItem(this.context, resolveInfo, packageManager);
                        getApps().add(appItem);
                        notifyAppAdded(appItem);
                        break;
                    }
                }
                ((App) this.context.getApplicationContext()).iconsHandler.onPackageAdded(packageName);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                int i = 0;
                while (i < getApps().size()) {
                    if (getApps().get(i).getPackageName().equals(packageName)) {
                        getApps().remove(i);
                    } else {
                        i++;
                    }
                }
                // Listeners are notified whether or not the package was listed.
                notifyAppRemoved(packageName);
            }
        } catch (Exception e) {
            Log.e("AppManager", "error onAppUpdated(context,intent): " + e.getMessage());
        }
    }

    @Override
    public void registerLoadListener(ListFilter<AppItem> listener) {
        loadListeners.add(listener);
    }

    @Override
    public AppItem findAppByIntent(Intent intent) {
        try {
            // Resolves to the single best activity for the intent; null when nothing matches.
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
            if (resolveInfo == null) {
                return null;
            }
            AppItem item = new AppItem(getContext(), resolveInfo, packageManager);
            // contains compares packages only. When any activity of the package is already listed,
            // the new item is returned without being stored; otherwise it is appended to the
            // shared list. Either way the caller gets the freshly built item, not a stored one.
            if (getApps() == null || getApps().contains(item)) {
                return item;
            }
            getApps().add(item);
            return item;
        } catch (Exception e) {
            // Any failure while resolving or building the item yields null, as for an unresolved
            // intent.
            return null;
        }
    }

    /**
     * Synchronized on the manager, not on the apps list, so it does not wait for a running load.
     * Returns the first listed app whose class and package both equal the intent's component;
     * intents without a component and unmatched components give null.
     */
    public synchronized AppItem findAppByComponent(Intent intent) {
        if (intent == null) {
            return null;
        }
        System.out.println("addItemToPoint-intent->" + intent);
        System.out.println("addItemToPoint-intent.getComponent()->" + intent.getComponent());
        if (intent.getComponent() != null) {
            System.out.println("addItemToPoint-intent.getComponent()->" + intent.getComponent());
            final String packageName = intent.getComponent().getPackageName();
            final String className = intent.getComponent().getClassName();
            System.out.println("addItemToPoint-packageName->" + className);
            System.out.println("addItemToPoint-className->" + packageName);
            System.out.println("addItemToPoint-getApps->" + getApps());
            for (final AppItem app : getApps()) {
                // getClassName reports the settings activity for the launcher's own package, so a
                // component naming that package matches only when it names that class.
                if (app.getClassName().equals(className) && app.getPackageName().equals(packageName)) {
                    return app;
                }
            }
        }
        return null;
    }

    @Override
    public AppItem getAppForItem(Item materialItem) {
        System.out.println("addItemToPoint->" + materialItem);
        if (materialItem == null) {
            return null;
        }
        System.out.println("addItemToPoint-->" + materialItem.getIntent());
        return findAppByComponent(materialItem.getIntent());
    }
}
