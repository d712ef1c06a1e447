package com.ralrefen.openlauncher.activity.settings;

import com.calmeren.app.ads.FullAdsController;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;

import java.lang.reflect.Field;

/**
 * The app as the settings tests start it: App itself, one process per test in a shared JVM. The
 * settings store, app list and ad controller of an earlier test's process are dropped first, and
 * the server settings point at this machine (nothing answers there) before the app starts.
 */
public class SettingsTestApp extends App {

    @Override
    public void onCreate() {
        AppSettings.instance = null;
        try {
            for (Class<?> cls : new Class<?>[]{AppManager.class, DatabaseHelper.class, FullAdsController.class}) {
                Field instance = cls.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("network", MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:9/")
                .putString("ip_lookup_url", "http://127.0.0.1:9/json").commit();
        super.onCreate();
    }
}
