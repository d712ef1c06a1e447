/*
 * Static helpers that read and write strings in one private preferences file; reading a missing
 * key returns null.
 */
package com.ralrefen.jacky.base.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsHelper {
  private static final String PREFS_FILENAME = "global_lib";

  public static String getPref(Context context, String key) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    return preferences.getString(key, null);
  }

  public static void putPref(Context context, String key, String value) {
    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE).edit();
    // Null or an empty string removes the key rather than storing it, so getPref later returns
    // null. apply() writes in the background.
    if (!TextUtils.isEmpty(value))
      editor.putString(key, value);
    else
      editor.remove(key);
    editor.apply();
  }
}
