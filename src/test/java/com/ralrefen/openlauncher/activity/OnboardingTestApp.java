package com.ralrefen.openlauncher.activity;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.AppSettings;

import configserver.ConfigServer;

/**
 * The app as the onboarding tests start it: one process per test in a shared JVM, so the settings
 * singleton of an earlier test's app is dropped, and the server settings point at the local
 * ConfigServer (started by the test class) before the app starts.
 */
public class OnboardingTestApp extends App {
    static final ConfigServer SERVER = new ConfigServer();
    private static String baseUrl;

    public static void startServer() throws Exception {
        baseUrl = SERVER.start();
    }

    public static void stopServer() {
        SERVER.stop();
        baseUrl = null;
    }

    @Override
    public void onCreate() {
        AppSettings.instance = null;
        getSharedPreferences("network", MODE_PRIVATE).edit()
                .putString("api_base_url", baseUrl).putString("ip_lookup_url", baseUrl + "json").commit();
        super.onCreate();
    }
}
