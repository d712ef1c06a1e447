package app.config.sync;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.ads.config.storage.entity.CachedAdConfig;
import app.storage.ModuleInitializer;
import configserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = app.base.BaseApplication.class) // TEMP until App is in
public class ComponentInitializerTest {

    private final ConfigServer server = new ConfigServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String url = server.start();
        app.getSharedPreferences("network", 0).edit()
                .putString("api_base_url", url).putString("ip_lookup_url", url + "json").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The store singleton keeps the first application's database; the next test has its own.
        Field instance = ModuleInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private CachedAdConfig record() {
        return ModuleInitializer.getInstance(app).getConfig();
    }

    @Test
    public void firstRunRecordGetsInstallTimeAndIpFromTheLookup() throws Exception {
        // The application's start stored the record; the IP lookup runs as the main looper goes on.
        for (int i = 0; i < 100 && record().ip == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        CachedAdConfig cached = record();
        assertEquals("127.0.0.1", cached.ip);
        assertNotNull(Long.valueOf(cached.installTime));
        assertEquals("1.0", cached.version);
        assertTrue(server.requests().contains("/json"));
    }

    @Test
    public void installReferrerBroadcastIsStoredInTheRecord() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=test"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=test", record().referrer);
    }
}
