package com.ralrefen.openlauncher;

import com.calmeren.app.ads.FullAdsController;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;

import java.lang.reflect.Field;
import java.util.List;

import app.storage.ModuleInitializer;
import configserver.ConfigServer;

/**
 * The app as the tests start it (robolectric.properties): the tests share one JVM, so the
 * process-wide singletons of an earlier test's app are dropped first, and the server settings
 * point at a local ConfigServer before the app starts.
 */
public class TestApp extends App {

    private static ConfigServer server;
    private static String baseUrl;

    /** The paths of the requests the local ConfigServer answered. */
    public static List<String> serverRequests() {
        return server.requests();
    }

    @Override
    public void onCreate() {
        try {
            for (Class<?> singleton : new Class<?>[]{AppSettings.class, FullAdsController.class, ModuleInitializer.class,
                    AppManager.class, DatabaseHelper.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            if (server == null) {
                server = new ConfigServer();
                baseUrl = server.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("network", MODE_PRIVATE).edit()
                .putString("api_base_url", baseUrl).putString("ip_lookup_url", baseUrl + "json").commit();
        super.onCreate();
    }
}
