package com.ralrefen.openlauncher.host;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for Robolectric's own WallpaperManager shadow, which cannot load on SDK 35 (it names
 * android.app.wallpaper.WallpaperDescription, a class of SDK 36): without this, the first use of
 * WallpaperManager fails with NoClassDefFoundError. Registered in robolectric.properties. It keeps
 * the resource set as the system wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    private static int systemResId;

    @Implementation
    protected int setResource(int resid, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) systemResId = resid;
        return resid;
    }

    @Implementation
    protected boolean hasResourceWallpaper(int resid) {
        return resid != 0 && resid == systemResId;
    }

    @Resetter
    public static void reset() {
        systemResId = 0;
    }
}
