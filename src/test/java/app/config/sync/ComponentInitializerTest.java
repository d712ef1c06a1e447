/*
 * Robolectric tests of the install record that ModuleInitializer keeps as a CachedAdConfig: the
 * application's start stores it, an IP lookup fills its ip field later as the main looper runs,
 * and an install referrer must survive whether its broadcast comes before, during or after that
 * lookup. To imitate a fresh store, a test clears the ModuleInitializer singleton by reflection
 * and deletes its database, then calls ComponentInitializer.saveConfig as the next start would.
 * The referrer's final check reads the requests recorded by TestApp.serverRequests.
 */
package app.config.sync;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.calmeren.app.ads.FullAdsController;
import com.ralrefen.openlauncher.TestApp;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.ads.config.storage.entity.CachedAdConfig;
import app.base2.BaseApplication;
import app.storage.ModuleInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComponentInitializerTest {

    /**
     * Goes through getInstance on every call, so after the singleton is cleared it reads the new
     * store, and it returns null while that store holds no record (see the "before" case).
     */
    private CachedAdConfig record() {
        return ModuleInitializer.getInstance(RuntimeEnvironment.getApplication()).getConfig();
    }

    @Test
    public void firstRunRecordGetsInstallTimeAndIpFromTheLookup() throws Exception {
        // The application's start stored the record; the IP lookup runs as the main looper goes on.
        waitFor(() -> record().ip != null);
        CachedAdConfig cached = record();
        assertEquals("127.0.0.1", cached.ip);
        // Long.valueOf throws unless installTime is a numeric string, so this line fails for a
        // missing or non-numeric install time.
        assertNotNull(Long.valueOf(cached.installTime));
        assertEquals("1.0", cached.version);
    }

    @Test
    public void aRecordLeftWithoutAnIpByAFailedLookupGetsItAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> record().ip != null);
        // a fresh store holding the first run's record, whose IP lookup failed
        Field instance = ModuleInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app.deleteDatabase("VMB_1234");
        // Seeded with an install time but no IP, the state a failed lookup leaves behind.
        CachedAdConfig firstRun = new CachedAdConfig();
        firstRun.installTime = "1700000000000";
        ModuleInitializer.getInstance(app).saveConfig(firstRun);
        // Replays the start's save; because the stored record still has no IP, the lookup has to
        // run again.
        ComponentInitializer.saveConfig(app, BaseApplication.getInstance().resolveComponent(app));
        waitFor(() -> record().ip != null);
        assertEquals("127.0.0.1", record().ip);
        // The seeded install time is kept, not replaced by the time of this second start.
        assertEquals("1700000000000", record().installTime);
    }

    private static void sendReferrer(Application app, String referrer) {
        // Limited to the app's package so only its own receiver gets the Play Store referrer
        // broadcast.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", referrer));
        // Idling runs the receiver before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 50 ms (about 25 s), idling the main looper each round so posted
        // callbacks run; on timeout it returns quietly and the caller's asserts report the
        // failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void installReferrerSentBeforeDuringOrAfterTheFirstLookupReachesTheAdsRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // during: the application's start stored the record and its IP lookup is under way; the
        // lookup's write-back of its older copy keeps the referrer
        assertNull(record().ip);
        sendReferrer(app, "utm_source=during");
        waitFor(() -> record().ip != null);
        assertEquals("127.0.0.1", record().ip);
        assertEquals("utm_source=during", record().referrer);
        // before: no record yet (a fresh store), so the receiver can only keep it in the prefs
        Field instance = ModuleInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app.deleteDatabase("VMB_1234");
        sendReferrer(app, "utm_source=before");
        assertNull(record());
        ComponentInitializer.saveConfig(app, BaseApplication.getInstance().resolveComponent(app));
        assertEquals("utm_source=before", record().referrer);
        waitFor(() -> record().ip != null);
        // after: the next ads config request sends the stored referrer
        sendReferrer(app, "utm_source=after");
        // Starts an ads config request, which has to carry the referrer stored just before.
        FullAdsController.getInstance().fetchConfig(null, false);
        // The referrer travels in the country parameter, URL-encoded: utm_source=after is sent as
        // utm_source%3Dafter.
        waitFor(() -> TestApp.serverRequests().stream().anyMatch(r -> r.contains("country=utm_source%3Dafter")));
        // The request list is the failure message, so a failing run shows what was actually sent.
        assertTrue(TestApp.serverRequests().toString(),
                TestApp.serverRequests().stream().anyMatch(r -> r.contains("country=utm_source%3Dafter")));
    }
}
