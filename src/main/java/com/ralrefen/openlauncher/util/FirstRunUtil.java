package com.ralrefen.openlauncher.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base2.BaseApplication;

/**
 * Whether onboarding (splash carousel, permissions, theme) still has to be walked through. The
 * flag lives in the application's default preferences and is set once onboarding ends.
 */
public class FirstRunUtil {
    private static final String KEY_FIRST_RUN_FINISHED = "first_run_finished";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    public static boolean isFirstRun() {
        return !prefs().getBoolean(KEY_FIRST_RUN_FINISHED, false);
    }

    public static void onFirstRunFinished() {
        prefs().edit().putBoolean(KEY_FIRST_RUN_FINISHED, true).apply();
    }
}
