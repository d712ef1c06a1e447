/*
 * Reads and writes SharedPreferences values by string-resource id: each key is the text of the
 * resource, looked up through the context on every call. The one-argument constructor uses a
 * private file named "app". The read and write variants that take a SharedPreferences apply the
 * same key lookup to another file.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    protected final Context context;
    protected final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this(context, "app");
    }

    public PreferenceStore(Context context, String prefId) {
        // Keeps the application context, so holding the store does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(prefId, Context.MODE_PRIVATE);
    }

    public boolean getBooleanPref(int resId, boolean defValue) {
        return this.readBoolean(this.preferences, resId, defValue);
    }

    public boolean readBoolean(SharedPreferences pref, int resId, boolean defValue) {
        return pref.getBoolean(this.resolveKey(resId), defValue);
    }

    public int getIntPref(int resId, int defValue) {
        return this.readInt(this.preferences, resId, defValue);
    }

    public int readInt(SharedPreferences pref, int resId, int defValue) {
        return pref.getInt(this.resolveKey(resId), defValue);
    }

    public String getStringPref(int resId, String defValue) {
        return this.readString(this.preferences, resId, defValue);
    }

    public String readString(SharedPreferences pref, int resId, String defValue) {
        return pref.getString(this.resolveKey(resId), defValue);
    }

    public String resolveKey(int resId) {
        return this.context.getString(resId);
    }

    public void setBooleanPref(int resId, boolean value) {
        this.writeBoolean(this.preferences, resId, value);
    }

    public void writeBoolean(SharedPreferences pref, int resId, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        pref.edit().putBoolean(this.resolveKey(resId), value).apply();
    }

    public void setIntPref(int resId, int value) {
        this.writeInt(this.preferences, resId, value);
    }

    public void writeInt(SharedPreferences pref, int resId, int value) {
        pref.edit().putInt(this.resolveKey(resId), value).apply();
    }

    public void setStringPref(int resId, String value) {
        this.writeString(this.preferences, resId, value);
    }

    public void writeString(SharedPreferences pref, int resId, String value) {
        pref.edit().putString(this.resolveKey(resId), value).apply();
    }
}
