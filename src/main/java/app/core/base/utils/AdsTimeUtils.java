package app.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base2.BaseApplication;

/**
 * The interstitial frequency cap. It reads the popup times the application resets at each start
 * (default prefs "HDVupdate_time_start_app" and "HDVupdate_time_showed_popup"): the first ad may
 * show startDelay seconds after the start, each later one gap seconds after the last.
 */
public class AdsTimeUtils {

    private static final String TIME_START_APP = "HDVupdate_time_start_app";
    private static final String TIME_SHOWED_POPUP = "HDVupdate_time_showed_popup";

    /**
     * True when an ad may show now; a true answer records now as the time of the last show.
     */
    public static synchronized boolean canShow(Context context, long startDelay, long gap) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long lastShowed = prefs.getLong(TIME_SHOWED_POPUP, 0);
        boolean allowed = lastShowed == 0
                ? now - prefs.getLong(TIME_START_APP, 0) >= startDelay * 1000L
                : now - lastShowed >= gap * 1000L;
        if (allowed) {
            prefs.edit().putLong(TIME_SHOWED_POPUP, now).apply();
        }
        return allowed;
    }

    /**
     * Starts the count again, as at an application start.
     */
    public static synchronized void reset() {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
                .putLong(TIME_SHOWED_POPUP, 0)
                .putLong(TIME_START_APP, System.currentTimeMillis())
                .apply();
    }
}
