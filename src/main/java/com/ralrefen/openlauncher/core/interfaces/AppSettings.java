package com.ralrefen.openlauncher.core.interfaces;

/**
 * Settings the launcher core reads and writes through this interface. They cover desktop and dock
 * grids, labels, colors, app lock, vibration, the wallpaper's darkness and the layout type.
 */
public interface AppSettings {

    int getDesktopColumnCount();

    int getDesktopRowCount();

    boolean isDesktopShowLabel();

    boolean isDesktopLocked();

    void setDesktopPageCurrent(int index);

    int getDesktopPageCurrent();

    boolean isDockShowLabel();

    int getDockColumnCount();

    boolean isSearchBarEnabled();

    int getIconSize();

    boolean isDockEnabled();

    boolean isAppLockEnabled();

    void setAppLockEnabled(boolean enabled);

    boolean isDesktopShowIndicator();

    int getDrawerLabelColor();

    int getDockIconSize();

    boolean isFullscreen();

    void setVibrate(boolean vibrate);

    int getDesktopBackgroundColor();

    boolean isVibrateEnabled();

    int getDockBackgroundColor();

    int getFolderBackgroundColor();

    boolean isDarkWallpaper();

    void setDarkWallpaper(boolean dark);

    /**
     * The chosen theme: which icon set (iOS or Android style) the layout uses.
     */
    int getLayoutType();

    /**
     * App-lock style: -1 none, 0 PIN, 1 pattern, 2 fingerprint.
     */
    int getLockType();

    String getPassword();

    int getFingerprintMode();
}
