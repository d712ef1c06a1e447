package com.calmeren.app.ads;

import java.lang.reflect.Field;

import app.storage.ModuleInitializer;
import configserver.ConfigServer;

/**
 * The app as the ads tests start it: one process per test in a shared JVM, so the process-wide
 * ad and store singletons of an earlier test's application are dropped first, and the server
 * settings point at the local ConfigServer (started by the test class) before the app starts.
 */
public class AdsTestApp extends app.base.BaseApplication { // App once it is brought in

    static final ConfigServer SERVER = new ConfigServer();
    static String baseUrl;

    public static String startServer() throws Exception {
        return baseUrl = SERVER.start();
    }

    public static void stopServer() {
        SERVER.stop();
        baseUrl = null;
    }

    public static ConfigServer server() {
        return SERVER;
    }

    @Override
    public void onCreate() {
        FullAdsController.instance = null;
        try {
            Field store = ModuleInitializer.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (baseUrl != null) {
            getSharedPreferences("network", MODE_PRIVATE).edit()
                    .putString("api_base_url", baseUrl).putString("ip_lookup_url", baseUrl + "json").commit();
        }
        super.onCreate();
    }
}
