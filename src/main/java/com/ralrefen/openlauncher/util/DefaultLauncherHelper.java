package com.ralrefen.openlauncher.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.ralrefen.openlauncher.activity.AutoFinishActivity;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.activity.settings.ActivitySetDefaultLauncher;

import java.util.List;

/**
 * Asks Android to make this app the default home screen.
 * State 0: this app is the default home. 1: another launcher is the default (its choice has to be
 * reset). 2: no default is chosen (the HOME intent shows the chooser).
 */
public class DefaultLauncherHelper {

    private static Intent homeIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return intent;
    }

    public static int getDefaultState(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return 2;
        }
        return context.getPackageName().equals(info.activityInfo.packageName) ? 0 : 1;
    }

    /**
     * otherIsDefault (state 1): AutoFinishActivity, a HOME activity that is normally disabled, is
     * switched on for the moment the HOME intent is sent; a new home app makes Android drop the old
     * default and show the chooser. Otherwise (state 2) the HOME intent alone shows the chooser.
     */
    public static void requestDefaultLauncher(Context context, boolean otherIsDefault) {
        PackageManager pm = context.getPackageManager();
        ComponentName fake = new ComponentName(context, AutoFinishActivity.class);
        if (otherIsDefault) {
            pm.setComponentEnabledSetting(fake, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        Intent intent = homeIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (otherIsDefault) {
            pm.setComponentEnabledSetting(fake, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        // the overlay service shows over the chooser how to pick this app
        showHelp(context, otherIsDefault ? OverlayService.actionShowDefaultLauncherHelp : OverlayService.actionShowDefaultLauncherHelp2);
    }

    private static void showHelp(Context context, String action) {
        context.startService(new Intent(context, OverlayService.class).setAction(action));
    }

    /**
     * select: open the system's default home-app setting to pick any launcher. Otherwise ask for
     * this app through ActivitySetDefaultLauncher (nothing happens when it is the default already).
     */
    public static void openDefaultLauncherSettings(Activity activity, boolean select) {
        if (select) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
                showHelp(activity, OverlayService.actionShowDefaultLauncherHelp1);
                return;
            } catch (ActivityNotFoundException e) {
                // no home-settings screen: fall back to the chooser below
            }
        }
        activity.startActivity(new Intent(activity, ActivitySetDefaultLauncher.class));
    }

    /**
     * The number of other installed home screens; with none, this app is the only choice.
     */
    public static int getLauncherCount(Context context) {
        int count = 0;
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(homeIntent(), 0);
        for (ResolveInfo info : homes) {
            if (info.activityInfo != null && !context.getPackageName().equals(info.activityInfo.packageName)) {
                count++;
            }
        }
        return count;
    }
}
