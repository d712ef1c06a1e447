package app.base.activity;

import android.os.Looper;

import com.ralrefen.openlauncher.activity.SplashNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
