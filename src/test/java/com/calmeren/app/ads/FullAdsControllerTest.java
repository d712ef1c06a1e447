/*
 * Robolectric tests of FullAdsController: it fetches the ads config from the server, stores it
 * through ServiceLocator, and runs the interstitial waterfall in config order, AdMob and then
 * IronSource. No network fills in this setup, so every load ends in no fill, and the tests follow
 * the waterfall through the SDK log lines that ShadowLog captures. Further tests check
 * showInLauncher's callback and frequency cap, the fallback to the stored config when the server
 * cannot be reached, and the native slot AdsNativeView.
 */
package com.calmeren.app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.model.AdsConfig;
import app.core.base.utils.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullAdsControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms (5 s); the final idle runs whatever the last check's work
        // posted before the caller asserts.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> adLogs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the three ad SDK tags are kept, each entry as "Tag: message" so whole lines can
            // be compared.
            if (item.tag.equals("InterstitialAd") || item.tag.equals("IronSource") || item.tag.equals("AdLoader")) {
                out.add(item.tag + ": " + item.msg);
            }
        }
        return out;
    }

    /** Fetches the config from the server; the waterfall then runs through every network and ends. */
    private FullAdsController fetchAndRunWaterfall() throws InterruptedException {
        FullAdsController ads = FullAdsController.getInstance();
        ads.fetchConfig(null, false);
        // The IronSource init line shows the waterfall reached its second network; the empty
        // current key is taken here as the sign that it has finished.
        waitFor(() -> adLogs().stream().anyMatch(l -> l.startsWith("IronSource: init"))
                && ads.getCurrentKey().isEmpty());
        return ads;
    }

    @Test
    public void configIsFetchedStoredAndTheWaterfallFallsThroughInConfigOrder() throws Exception {
        fetchAndRunWaterfall();
        AdsConfig stored = ServiceLocator.getObject(app, AdsConfig.class.getName(), AdsConfig.class);
        // The server's config holds two ad items, one for each network in the waterfall.
        assertEquals(2, stored.getAdCount());
        List<String> logs = adLogs();
        int admobFailed = logs.indexOf("InterstitialAd: no fill for ad unit ca-app-pub-0000000000000000/1111111111: no ad network here");
        int ironSourceStarted = logs.indexOf("IronSource: init(local-ironsource-key): no ad network here, every load will fail with no fill");
        // indexOf returns -1 for a missing line, so this requires AdMob's no-fill line to exist
        // and IronSource's init to come after it, which is the config order.
        assertTrue(logs.toString(), admobFailed >= 0 && ironSourceStarted > admobFailed);
    }

    @Test
    public void showInLauncherRunsTheCallbackAndTheFrequencyCapRefusesWithinTheGap() throws Exception {
        FullAdsController ads = fetchAndRunWaterfall();
        int[] calls = {0};
        ads.showInLauncher(() -> calls[0]++);
        // showInLauncher records the time it showed under HDVupdate_time_showed_popup in the
        // default preferences.
        long shownAt = PreferenceManager.getDefaultSharedPreferences(app).getLong("HDVupdate_time_showed_popup", 0);
        // The callback runs on the first call even though no ad filled.
        assertEquals(1, calls[0]);
        assertNotEquals(0, shownAt);

        ads.showInLauncher(() -> calls[0]++);
        // Within the gap the callback still runs, so a refused show does not block the caller.
        assertEquals(2, calls[0]);
        // The unchanged time shows the frequency cap refused this second show.
        assertEquals(shownAt, PreferenceManager.getDefaultSharedPreferences(app).getLong("HDVupdate_time_showed_popup", 0));

    }

    @Test
    public void showInLauncherRunsTheCallbackWhenTheItemIsFacebook() throws Exception {
        // The server is down, so the controller takes the last stored config: one facebook item.
        ServiceLocator.saveObject(app, AdsConfig.class,
                new Gson().fromJson("{\"config\": {}, \"ads\": [{\"type\": \"facebook\"}]}", AdsConfig.class));
        // Nothing listens on port 1 of the loopback address, so the fetch fails and the controller
        // falls back to the stored config.
        app.getSharedPreferences("network", 0).edit().putString("api_base_url", "http://127.0.0.1:1/").commit();
        FullAdsController ads = FullAdsController.getInstance();
        ads.fetchConfig(null, false);
        // Network type "facebook" at index 0 shows the stored config was loaded.
        waitFor(() -> "facebook".equals(ads.getNetworkType(0)));
        int[] calls = {0};
        ads.showInLauncher(() -> calls[0]++);
        assertEquals(1, calls[0]);
    }

    @Test
    public void nativeSlotInflatesLoadsAndStaysHiddenWithNoFill() throws Exception {
        fetchAndRunWaterfall();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsNativeView slot = new AdsNativeView(activity);
        // The constructor has already inflated the native ad view.
        assertNotNull(slot.getNativeAdView());
        slot.loadAds();
        // Idling delivers the loader's no-fill callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adLogs().contains("AdLoader: no fill for native ad unit ca-app-pub-0000000000000000/2222222222: no ad network here"));
        // With no fill the slot hides itself entirely rather than showing an empty frame.
        assertEquals(View.GONE, slot.getVisibility());
    }
}
