/*
 * Keeps objects as Gson JSON strings, and plain longs, in the private prefs file
 * "service_locator". saveObject stores under the class's full name, so getObject reads the object
 * back with that same name and the class.
 */
package app.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * A small object store in shared preferences: objects as JSON under a key (the class name when
 * saved by class), and plain longs.
 */
public class ServiceLocator {

    private static final String PREFS = "service_locator";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, Class<?> type, Object object) {
        putObject(context, type.getName(), object);
    }

    public static void putObject(Context context, String key, Object object) {
        prefs(context).edit().putString(key, new Gson().toJson(object)).apply();
    }

    public static <T> T getObject(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        // A missing key gives null. So does JSON that Gson cannot turn into the type, because the
        // exception is swallowed. Callers check for null rather than catching.
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A key that was never written reads as 0.
        return prefs(context).getLong(key, 0);
    }
}
