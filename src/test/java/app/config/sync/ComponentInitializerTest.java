package app.config.sync;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.config.storage.entity.CachedAdConfig;
import app.storage.ModuleInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComponentInitializerTest {

    private CachedAdConfig record() {
        return ModuleInitializer.getInstance(RuntimeEnvironment.getApplication()).getConfig();
    }

    @Test
    public void firstRunRecordGetsInstallTimeAndIpFromTheLookup() throws Exception {
        // The application's start stored the record; the IP lookup runs as the main looper goes on.
        for (int i = 0; i < 500 && record().ip == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        CachedAdConfig cached = record();
        assertEquals("127.0.0.1", cached.ip);
        assertNotNull(Long.valueOf(cached.installTime));
        assertEquals("1.0", cached.version);
    }

    @Test
    public void installReferrerBroadcastIsStoredInTheRecord() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=test"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=test", record().referrer);
    }
}
