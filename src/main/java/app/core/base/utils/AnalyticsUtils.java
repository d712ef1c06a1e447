package app.core.base.utils;

import android.content.Context;

import app.base.util.Logger;

/**
 * Counts the interstitials shown per network, in the prefs "ads_stats" under "show_" + network.
 */
public class AnalyticsUtils {

    public static final String PREFS = "ads_stats";

    public static void logShow(Context context, String network) {
        String key = "show_" + network;
        int count = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0) + 1;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, count).apply();
        Logger.debug("ads show " + network + ": " + count);
    }
}
