package com.ralrefen.jacky.base.tracking;

import android.content.Context;

/**
 * Records when the app first started, beside the install referrer in the same prefs.
 */
public class Tracker {

    public static void init(Context context) {
        if (PrefsHelper.getPref(context, "first_start") == null) {
            PrefsHelper.putPref(context, "first_start", String.valueOf(System.currentTimeMillis()));
        }
    }
}
