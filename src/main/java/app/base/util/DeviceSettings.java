package app.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-device values kept apart from the user's settings: the start time, the screen density, a
 * counter with its time stamp, and the one-time hints of the lock screen and the panels.
 */
public class DeviceSettings {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }

    public static void setStartTime(long time) {
        prefs.edit().putLong("start_time", time).apply();
    }

    public static void setDensityDpi(int dpi) {
        prefs.edit().putInt("density_dpi", dpi).apply();
    }

    public static void setCounter(int counter) {
        prefs.edit().putInt("counter", counter).apply();
    }

    public static void setTimestamp(long time) {
        prefs.edit().putLong("timestamp", time).apply();
    }

    public static void clear() {
        prefs.edit().clear().apply();
    }

    /** The long-press hint shows until it has been shown three times. */
    public static boolean isLongPressHintEnabled() {
        return countHint("hint_long_press");
    }

    public static boolean isShortTapHintEnabled() {
        return countHint("hint_short_tap");
    }

    private static boolean countHint(String key) {
        int shown = prefs.getInt(key, 0);
        if (shown >= 3) return false;
        prefs.edit().putInt(key, shown + 1).apply();
        return true;
    }
}
