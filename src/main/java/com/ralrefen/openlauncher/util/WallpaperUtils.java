/*
 * Holds the ordered array of bundled wallpaper drawable ids and a helper that logs a message
 * followed by an exception's message.
 */
package com.ralrefen.openlauncher.util;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.Logger;

public class WallpaperUtils {
    public static int[] wallpapers={
            R.drawable.w5,
            R.drawable.w2,
            R.drawable.w3,
            R.drawable.w4,
            R.drawable.w1,
            R.drawable.w6,
            R.drawable.w7,
            R.drawable.w8,
            R.drawable.w9,
            R.drawable.w10,
    };

    /**
     * A null exception message is appended as the text "null".
     */
    public static void logError(String mess, Exception e){
        Logger.error(mess +" "+ e.getMessage());
    }
}
