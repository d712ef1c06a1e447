/*
 * Checks the application's start: it reads the bundled config, measures the screen in pixels,
 * chooses the desktop row count from the screen's shape, opens the database copied from its asset,
 * and posts a clock tick as a Label on the default EventBus. The qualifiers on each test set the
 * screen size and density.
 */
package com.ralrefen.openlauncher;

import android.os.Looper;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The application start: App -> LauncherApplication -> BaseApplication -> base2.BaseApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void startReadsConfigMeasuresScreenAndOpensDatabase() {
        App app = App.getInstance2();
        assertEquals("ios", app.getConfig().getDefaultTheme().getName());
        // 360 dp at xhdpi (2 px per dp) gives 720 px.
        assertEquals(720, app.getScreenWidth());
        // The 760 dp height gives 1520 px; the check only requires more than 1400.
        assertTrue(app.getScreenHeight() > 1400);
        // 760 / 360 >= 2: a tall screen gets six rows
        assertEquals(6, AppSettings.getInstance().getIntPref(R.string.pref_key__desktop_rows, -1));
        // the database copied from the bundled asset is open
        app.database.addRecentApp("com.example.one");
        assertEquals("com.example.one", app.database.getRecentApps().get(0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shorterScreenGetsFiveRows() {
        // 640 / 360 is about 1.78, below 2, so this screen gets five rows.
        assertEquals(5, AppSettings.getInstance().getIntPref(R.string.pref_key__desktop_rows, -1));
    }

    @Test
    public void clockTickIsPosted() throws Exception {
        TickListener listener = new TickListener();
        EventBus.getDefault().register(listener);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling runs the start's posted work; the latch then allows up to 5 s for the tick,
            // from whatever thread posts it.
            assertTrue(listener.tick.await(5, TimeUnit.SECONDS));
        } finally {
            // Unregistering in finally keeps the listener off the shared default bus even when the
            // wait fails.
            EventBus.getDefault().unregister(listener);
        }
    }

    public static class TickListener {
        final CountDownLatch tick = new CountDownLatch(1);

        @Subscribe
        public void onLabel(Label label) {
            // Only labels whose text is action_tik_tok count as the tick.
            if ("action_tik_tok".equals(label.getText())) tick.countDown();
        }
    }
}
