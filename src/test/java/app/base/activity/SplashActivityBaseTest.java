package app.base.activity;

import android.os.Looper;

import com.ralrefen.openlauncher.activity.SplashNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityBaseTest {

    @Test
    public void splashFetchesTheConfigTriesTheOpenAppAdAndMovesOnAfterItsResult() throws Exception {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        long start = System.nanoTime();
        // The splash timer ticks each second on its own thread: 3 ticks after the open-app ad's
        // result (no fill here) instead of 10.
        while (!splash.isFinishing() && System.nanoTime() - start < 9_000_000_000L) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ShadowLog.getLogsForTag("IronSource").stream().anyMatch(l -> l.msg.startsWith("init(local-ironsource-key)")));
        assertTrue(splash.isFinishing());
        assertTrue((System.nanoTime() - start) / 1_000_000_000L < 8);
    }

    @Test
    public void splashWithNoConfigAnswerMovesOnAfterTenTicksThoughTheUiThreadWasBusyAtTheTenth() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("network", 0).edit()
                .putString("api_base_url", "http://127.0.0.1:1/").commit();
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // The UI thread runs nothing for 11.5 s, so the checks of the 10th and 11th tick run together.
        Thread.sleep(11_500);
        for (int i = 0; i < 40 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
    }
}
