package com.ralrefen.openlauncher.core.interfaces;

/**
 * Settings the launcher core reads and writes through this interface. They cover desktop, dock and
 * drawer grids, labels, colors, app lock, vibration and system bar options.
 */
public interface AppSettings {

    int getDesktopColumnCount();

    String getIconPackName();

    int getDesktopRowCount();

    boolean isDesktopShowLabel();

    void setVeryFirst(boolean veryfirst);

    boolean isDesktopLocked();

    void setDesktopPageCurrent(int index);

    int getDesktopPageCurrent();

    boolean isDockShowLabel();

    int getDockColumnCount();

    int getDrawerColumnCount();

    boolean isDrawerShowLabel();

    boolean isGestureFeedback();

    boolean isSearchBarEnabled();

    int getIconSize();

    void setEditing(boolean editing);

    int getDrawerRowCount();

    int getDockRowCount();

    boolean isDockEnabled();

    void setAppLockEnabled(boolean enabled);

    boolean isDesktopShowIndicator();

    int getDesktopIndicatorMode();

    int getDesktopLabelColor();

    int getDrawerLabelColor();

    boolean isDrawerRememberPosition();

    int getDockIconSize();

    int getDrawerIconSize();

    void setWallpaperEnabled(boolean isWallpaper);

    boolean isFullscreen();

    void setVibrate(boolean vibrate);

    /**
     * Restores defaults. Which values change is up to the implementation.
     */
    void resetSettings();

    int getDesktopBackgroundColor();

    boolean isVibrateEnabled();

    void setSelectedId(int id);

    boolean isStatusBarHidden();

    boolean isNavigationBarHidden();

    int getDockBackgroundColor();

    int getDrawerBackgroundColor();

    int getFolderBackgroundColor();


}
