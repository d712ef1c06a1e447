/*
 * Typed getters and setters over the shared "app" preference file. Each one is bound to a
 * string-resource key, and a default is returned while that key is unset. A single instance, built
 * on first use from the application object's context, is reached through getInstance. Most getter
 * and setter pairs use the same key. Some keys serve differently named methods: setDockSize and
 * getGridWidth share one, setShowLabels and isDarkMode another, setVibrate and isVibrateEnabled a
 * third, and getAnimationSpeed returns getDrawerLabelColor. Two values are worked out on read:
 * getIconSize scales the stored size by a percentage, and getDesktopEffect resets an out-of-range
 * index.
 */
package com.ralrefen.openlauncher.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class AppSettings extends PreferenceStore implements com.ralrefen.openlauncher.core.interfaces.AppSettings {
    /**
     * Null until getInstance first runs; after that, every call to getInstance returns this
     * object.
     */
    public static AppSettings instance;


    /**
     * Private, so instances come only from getInstance.
     */
    private AppSettings(Context context) {
        super(context);
    }

    /**
     * The first call builds the instance with App.getInstance2() as its context, and later calls
     * return that same object. The store itself keeps only the application context of whatever it
     * is given.
     */
    public static AppSettings getInstance() {
        if (instance == null)
            instance = new AppSettings(App.getInstance2());

        return instance;
    }

    /**
     * Read back by getDesktopColumnCount, default 4.
     */
    public void setDesktopColumns(int Columns) {
        setIntPref(R.string.pref_key__desktop_columns, Columns);
    }

    /**
     * Read back by isDockShowLabel, default false.
     */
    public void setDockShowLabel(boolean showLabel) {
        setBooleanPref(R.string.pref_key__dock_show_label, showLabel);
    }

    /**
     * Read back by getDesktopEffect, which replaces values past the end of
     * Definitions.transformers.
     */
    public void setDesktopEffect(int effect) {
        setIntPref(R.string.pref_key_effect_desktop, effect);
    }

    /**
     * Read back by isFullscreen, default true.
     */
    public void setDesktopFullscreen(boolean fullScreen) {
        setBooleanPref(R.string.pref_key__desktop_fullscreen, fullScreen);
    }

    /**
     * Read back by getDesktopRowCount, default 5.
     */
    public void setDesktopRows(int Rows) {
        setIntPref(R.string.pref_key__desktop_rows, Rows);
    }

    /**
     * Read back by isDesktopShowIndicator, default true.
     */
    public void setDesktopShowPositionIndicator(boolean showPositionIndicator) {
        setBooleanPref(R.string.pref_key__desktop_show_position_indicator, showPositionIndicator);
    }

    /**
     * Read back by isDesktopShowLabel, default true.
     */
    public void setDesktopShowLabel(boolean showLabel) {
        setBooleanPref(R.string.pref_key__desktop_show_label, showLabel);
    }

    /**
     * Read back by getDockBackgroundColor, whose default comes from a color resource.
     */
    public void setDockBackgroundColor(int color) {
        setIntPref(R.string.pref_key__dock_background_color, color);
    }

    /**
     * Read back by isDockEnabled, default true.
     */
    public void setDockEnable(boolean enable) {
        setBooleanPref(R.string.pref_key__dock_enable, enable);
    }

    /**
     * Read back by getDockIconSize, default 135.
     */
    public void setDockIconSize(int iconSize) {
        setIntPref(R.string.pref_key__dock_icon_size, iconSize);
    }

    public void setDockColumnCount(int size) {
        setIntPref(R.string.pref_key__dock_size, size);
    }

    public boolean isOnOffAnnoying() {
        return getBooleanPref(R.string.pref_key__on_off_annoying, false);
    }

    public void setOnOffAnnoying(boolean isOnOff) {
        setBooleanPref(R.string.pref_key__on_off_annoying, isOnOff);
    }

    /**
     * This flag and the four enable flags after it (search bar, control center, notification
     * center, contacts search) all read as true until false is written.
     */
    public void setEnableHomeBar(boolean isShow) {
        setBooleanPref(R.string.pref_key__enable_home_bar, isShow);
    }

    public boolean isEnableHomeBar() {
        return getBooleanPref(R.string.pref_key__enable_home_bar, true);
    }

    public void setEnableSearchBar(boolean isShow) {
        setBooleanPref(R.string.pref_key__enable_search_bar, isShow);
    }

    /**
     * Reads the same key and default as isSearchBarEnabled.
     */
    public boolean isEnableSearchBar() {
        return getBooleanPref(R.string.pref_key__enable_search_bar, true);
    }

    public void setEnableControlCenter(boolean isShow) {
        setBooleanPref(R.string.pref_key__enable_control_center, isShow);
    }

    public boolean isEnableControlCenter() {
        return getBooleanPref(R.string.pref_key__enable_control_center, true);
    }

    public void setEnableNotificationCenter(boolean isShow) {
        setBooleanPref(R.string.pref_key__enable_notification_center, isShow);
    }

    public boolean isEnableNotificationCenter() {
        return getBooleanPref(R.string.pref_key__enable_notification_center, true);
    }

    public void setEnableSearchContacts(boolean isShow) {
        setBooleanPref(R.string.pref_key__enable_search_contacts, isShow);
    }

    public boolean isEnableSearchContacts() {
        return getBooleanPref(R.string.pref_key__enable_search_contacts, true);
    }

    /**
     * Read back by getWallpaperOffsetY, default 0.
     */
    public void setSafeInsetTop(int safeInsetTop) {
        setIntPref(R.string.pref_key__safe_inset_top, safeInsetTop);
    }

    /**
     * Reads as true until setFirstAddDock(false) is stored.
     */
    public boolean isFirstAddDock() {
        return getBooleanPref(R.string.pref_key_is_first_add_dock, true);
    }

    public void setFirstAddDock(boolean isFirstAdd) {
        setBooleanPref(R.string.pref_key_is_first_add_dock, isFirstAdd);
    }

    public boolean isFirstHelpSwipe() {
        return getBooleanPref(R.string.pref_key_first_help_swipe, true);
    }

    public void setFirstHelpSwipe(boolean isFirstHelpSwipe) {
        setBooleanPref(R.string.pref_key_first_help_swipe, isFirstHelpSwipe);
    }

    public String getContentPasscode() {
        return getStringPref(R.string.pref_key__content_passcode, "");
    }

    public void setContentPasscode(String security) {
        setStringPref(R.string.pref_key__content_passcode, security);
    }

    public void setLockScreenEnable(boolean isShow) {
        setBooleanPref(R.string.pref_key__lock_screen_enable, isShow);
    }

    public boolean isLockScreenEnable() {
        return getBooleanPref(R.string.pref_key__lock_screen_enable, true);
    }

    public void setLockScreenSecurityEnable(boolean isShow) {
        setBooleanPref(R.string.pref_key__lock_screen_security_enable, isShow);
    }

    public boolean isLockScreenSecurityEnable() {
        return getBooleanPref(R.string.pref_key__lock_screen_security_enable, true);
    }

    public void setLockScreenSecurityStyle(int style) {
        setIntPref(R.string.pref_key__lock_screen_security_style, style);
    }

    /**
     * Returns -1 while no style has been stored.
     */
    public int getLockScreenSecurityStyle() {
        return getIntPref(R.string.pref_key__lock_screen_security_style, -1);
    }

    public void setFirstShowHomeBar(boolean isShow) {
        setBooleanPref(R.string.pref_key__first_show_home_bar, isShow);
    }

    public boolean isFirstShowHomeBar() {
        return getBooleanPref(R.string.pref_key__first_show_home_bar, true);
    }

    public void setShowAppLockSlideMenu(boolean isShowAppLockSlideMenu) {
        setBooleanPref(R.string.pref_key__show_app_lock_slie_menu, isShowAppLockSlideMenu);
    }

    public boolean isShowAppLockSlideMenu() {
        return getBooleanPref(R.string.pref_key__show_app_lock_slie_menu, true);
    }

    /**
     * Read back by getFingerprintMode, default -1.
     */
    public void setAppLockUsingFingerprint(int fingerPrint) {
        setIntPref(R.string.pref_key__app_lock_using_fingerprint, fingerPrint);
    }

    /**
     * Read back by getLockType, default -1.
     */
    public void setStyleAppLock(int styleAppLock) {
        setIntPref(R.string.pref_key__style_app_lock, styleAppLock);
    }

    /**
     * Default 118 is the percentage that getIconSize applies to the stored icon size.
     */
    public int getPercentIconSize() {
        return getIntPref(R.string.pref_key__percent_icon_size, 118);
    }

    public void setPercentIconSize(int percentIconSize) {
        setIntPref(R.string.pref_key__percent_icon_size, percentIconSize);
    }

    public void setDesktopBackgroundColor(int value) {
        setIntPref(R.string.pref_key__desktop_background_color, value);
    }

    public void setStyleHomeBar(int style) {
        setIntPref(R.string.pref_key__style_home_bar, style);
    }

    /**
     * Returns 0 until setStyleHomeBar writes a value.
     */
    public int getStyleHomeBar() {
        return getIntPref(R.string.pref_key__style_home_bar, 0);
    }

    public boolean isHomeBarShadow() {
        return getBooleanPref(R.string.pref_key__home_bar_shadow, true);
    }

    public void setHomeBarShadow(boolean isShadow) {
        setBooleanPref(R.string.pref_key__home_bar_shadow, isShadow);
    }

    /**
     * Returns 1 until setHomeBarTimeShow writes a value.
     */
    public int getHomeBarTimeShow() {
        return getIntPref(R.string.pref_key__home_bar_time_show, 1);
    }

    public void setHomeBarTimeShow(int timeShow) {
        setIntPref(R.string.pref_key__home_bar_time_show, timeShow);
    }

    public boolean isHomeBarVibrate() {
        return getBooleanPref(R.string.pref_key__home_bar_vibrate, true);
    }

    public void setHomeBarVibrate(boolean isVibrate) {
        setBooleanPref(R.string.pref_key__home_bar_vibrate, isVibrate);
    }

    public String getMusicPlayer() {
        return getStringPref(R.string.pref_key_music_player, "");
    }

    public void setMusicPlayer(String packageName) {
        setStringPref(R.string.pref_key_music_player, packageName);
    }

    /**
     * Returns -1 while unset; getAnimationSpeed returns this same value.
     */
    public int getDrawerLabelColor() {
        return getIntPref(R.string.pref_key__drawer_label_color, -1);
    }

    public void resetCountDialogDefaultRequest() {
        setIntPref(R.string.pref_key__count_dialog_default_request, 0);
    }

    public int getCountDialogDefaultRequest() {
        return getIntPref(R.string.pref_key__count_dialog_default_request, 0);
    }

    /**
     * Read-then-write: a stored 2 becomes 3. An unset key counts as 0, so the first call stores 1.
     */
    public void incrementDialogRequestCount() {
        int currentValue = this.getCountDialogDefaultRequest();
        currentValue++;
        setIntPref(R.string.pref_key__count_dialog_default_request, currentValue);
    }

    /**
     * Reads the key that setShowLabels writes, default false.
     */
    public boolean isDarkMode() {
        return getBooleanPref(R.string.pref_key__vit_lo_khi_init, false);
    }

    /**
     * Writes the toast popup app item key, which getGridWidth reads back.
     */
    public void setDockSize(int size) {
        setIntPref(R.string.pref_key__toast_popup_app_item, size);
    }

    /**
     * Constant true; no preference is read.
     */
    public boolean isRotationLocked() {
        return true;
    }

    /**
     * Reads the key that setDockSize writes, default 0.
     */
    public int getGridWidth() {
        return getIntPref(R.string.pref_key__toast_popup_app_item, 0);
    }

    /**
     * Stores the base size that getIconSize scales.
     */
    public void setIconSize(int iconSize) {
        setIntPref(R.string.pref_key__icon_size, iconSize);
    }

    /**
     * With neither key stored, this gives 135 * 118 / 100 = 159, because integer division drops
     * the .3.
     */
    @Override
    public int getIconSize() {
        // The size written by setIconSize (default 135 px) at the percent the settings' icon-size row stores.
        return getIntPref(R.string.pref_key__icon_size, 135) * getPercentIconSize() / 100;
    }

    /**
     * Constant true; no preference is read.
     */
    public boolean isWallpaperScroll() {
        return true;
    }

    @Override
    public void setVibrate(boolean vibrate) {
        // Writes the first category apps key. isVibrateEnabled reads it back.
        setBooleanPref(R.string.pref_key_is_first_category_apps, vibrate);
    }

    /**
     * Reads the key that setStyleAppLock writes, default -1.
     */
    @Override
    public int getLockType() {
        return getIntPref(R.string.pref_key__style_app_lock, -1);
    }

    @Override
    public int getDesktopRowCount() {
        return getIntPref(R.string.pref_key__desktop_rows, 5);
    }

    @Override
    public boolean isFullscreen() {
        return getBooleanPref(R.string.pref_key__desktop_fullscreen, true);
    }

    /**
     * Returns the drawer label color value, which is -1 when that key is unset.
     */
    public int getAnimationSpeed() {
        return getDrawerLabelColor();
    }

    /**
     * A change that needs a launcher restart is waiting: the settings hub then shows its Apply card.
     */
    public boolean isApplyPending() {
        // Reads the value written by setApplyPending, default false.
        return getBooleanPref(R.string.pref_key__queue_restart, false);
    }

    /**
     * Uses commit(), which writes synchronously, unlike the apply() of the other setters, so the
     * flag is already on disk when this returns.
     */
    @SuppressLint("ApplySharedPref")
    public void setApplyPending(boolean pending) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__queue_restart), pending).commit();
    }

    public void setAutoHideDock(boolean autoHide) {
        setBooleanPref(R.string.pref_key__dock_auto_hide, autoHide);
    }

    public void setDockSpacing(int spacing) {
        setIntPref(R.string.pref_key__dock_spacing, spacing);
    }

    public void setSortMode(int sortMode) {
        setIntPref(R.string.pref_key__sort_mode, sortMode);
    }

    @Override
    public int getDockColumnCount() {
        // Reads the value written by setDockColumnCount, default 4.
        return getIntPref(R.string.pref_key__dock_size, 4);
    }

    @Override
    public int getDesktopBackgroundColor() {
        return getIntPref(R.string.pref_key__desktop_background_color, 0);
    }

    /**
     * Writes the same key that isDarkMode reads.
     */
    public void setShowLabels(boolean showLabels) {
        setBooleanPref(R.string.pref_key__vit_lo_khi_init, showLabels);
    }

    /**
     * A stored index at or past Definitions.transformers.length is replaced by 0 and written back,
     * so later reads return 0 without resetting again.
     */
    public int getDesktopEffect() {
        int effect = getIntPref(R.string.pref_key_effect_desktop, 0);
        if (effect >= Definitions.transformers.length) {
            effect = 0;
            setDesktopEffect(effect);
        }
        return effect;
    }

    @Override
    public void setDesktopPageCurrent(int page) {
        // Writes the desktop current position key. getDesktopPageCurrent reads it back.
        setIntPref(R.string.pref_key__desktop_current_position, page);
    }

    @Override
    public int getDesktopColumnCount() {
        return getIntPref(R.string.pref_key__desktop_columns, 4);
    }

    @Override
    public boolean isDockEnabled() {
        return getBooleanPref(R.string.pref_key__dock_enable, true);
    }

    @Override
    public void setDarkWallpaper(boolean dark) {
        // Writes the dark wallpaper key. isDarkWallpaper reads it back, default true.
        setBooleanPref(R.string.pref_key__dark_wallpaper, dark);
    }

    public void resetLayout() {
        // Adds one to the stored folder name position: 1 becomes 2.
        setIntPref(R.string.pref_key__folder_name_position, getIntPref(R.string.pref_key__folder_name_position, 1) + 1);
    }

    /**
     * Reads the key that setSafeInsetTop writes, default 0.
     */
    public int getWallpaperOffsetY() {
        return getIntPref(R.string.pref_key__safe_inset_top, 0);
    }

    @Override
    public int getDesktopPageCurrent() {
        return getIntPref(R.string.pref_key__desktop_current_position, 0);
    }

    @Override
    public boolean isDockShowLabel() {
        return getBooleanPref(R.string.pref_key__dock_show_label, false);
    }

    @Override
    public boolean isVibrateEnabled() {
        // Reads the key that setVibrate writes; true until false is stored.
        return getBooleanPref(R.string.pref_key_is_first_category_apps, true);
    }

    @Override
    public boolean isDesktopShowIndicator() {
        return getBooleanPref(R.string.pref_key__desktop_show_position_indicator, true);
    }

    public void setDesktopLocked(boolean locked) {
        // Writes the desktop lock key. isDesktopLocked reads it back, default false.
        setBooleanPref(R.string.pref_key__desktop_lock, locked);
    }

    @Override
    public int getFingerprintMode() {
        // Reads the key that setAppLockUsingFingerprint writes, default -1.
        return getIntPref(R.string.pref_key__app_lock_using_fingerprint, -1);
    }

    @Override
    public int getDockIconSize() {
        return getIntPref(R.string.pref_key__dock_icon_size, 135);
    }

    @Override
    public String getPassword() {
        // Returns the string last passed to setPassword.
        return getStringPref(R.string.pref_key__pass_app_lock, "");
    }

    public void setPassword(String password) {
        setStringPref(R.string.pref_key__pass_app_lock, password);
    }

    @Override
    public int getFolderBackgroundColor() {
        // The default is looked up from a color resource on each call; this class has no setter
        // for this key.
        return getIntPref(R.string.pref_key__desktop_background_icon_color, ContextCompat.getColor(context, R.color.default_background_icon));
    }

    @Override
    public int getDockBackgroundColor() {
        return getIntPref(R.string.pref_key__dock_background_color, ContextCompat.getColor(context, R.color.default_background_dock));
    }

    @Override
    public int getLayoutType() {
        // Reads the theme key that setTheme writes, default 0.
        return getIntPref(R.string.pref_key__theme, 0);
    }

    @Override
    public boolean isDesktopLocked() {
        return getBooleanPref(R.string.pref_key__desktop_lock, false);
    }

    @Override
    public boolean isDesktopShowLabel() {
        return getBooleanPref(R.string.pref_key__desktop_show_label, true);
    }

    @Override
    public boolean isDarkWallpaper() {
        return getBooleanPref(R.string.pref_key__dark_wallpaper, true);
    }

    /**
     * Same key and default as isEnableSearchBar.
     */
    @Override
    public boolean isSearchBarEnabled() {
        return getBooleanPref(R.string.pref_key__enable_search_bar, true);
    }

    public void setTheme(int theme) {
        setIntPref(R.string.pref_key__theme, theme);
    }

    @Override
    public boolean isAppLockEnabled() {
        // Reads as true until setAppLockEnabled(false) is stored.
        return getBooleanPref(R.string.pref_key__app_lock_enable, true);
    }

    @Override
    public void setAppLockEnabled(boolean enabled) {
        setBooleanPref(R.string.pref_key__app_lock_enable, enabled);
    }

}
