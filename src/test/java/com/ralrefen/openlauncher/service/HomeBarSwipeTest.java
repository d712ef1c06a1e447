/*
 * Drives the overlay service's home bar with synthetic touch gestures and checks what each of its
 * three pads triggers. setUp grants draw-over-apps permission, builds and starts OverlayService,
 * then advances the main looper so its start-up work has run before any test reaches the bar
 * through overlay.get().homeBar. swipe sends one complete gesture of a down, ten upward moves and
 * an up, and lets the looper run between moves. Results are read from Robolectric shadows: global
 * actions recorded on the accessibility service, and activities and services started on the
 * application.
 */
package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Side pads of the home bar drawn by the overlay service: back / recents through the accessibility service. */
@RunWith(RobolectricTestRunner.class)
public class HomeBarSwipeTest {
    private Application app;
    /**
     * Kept so tearDown can destroy the service, and so a test can deliver a further start command
     * with a different intent.
     */
    private ServiceController<OverlayService> overlay;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before the service is built, so its create and start already see the permission as
        // granted.
        ShadowSettings.setCanDrawOverlays(true);
        // Flags 0, start id 1, and an intent with no action, like a plain start of the service.
        overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1);
        // Two seconds of simulated time lets posted and delayed start-up work finish before a test
        // touches the pads.
        idle(2000);
    }

    @After
    public void tearDown() {
        overlay.destroy();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms of simulated time and moves the clock forward;
        // nothing actually sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Swipes a pad of the home bar upwards in ten moves of {@code step} px, a frame apart. */
    private void swipe(int padId, int step) {
        // The pad is looked up in the live home bar, so the gesture goes through the same touch
        // handling a real finger would.
        View pad = overlay.get().homeBar.findViewById(padId);
        long t = SystemClock.uptimeMillis();
        // Every event shares down time t, so the pad sees a single gesture; x stays at 10 and only
        // y falls.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lands at y = 10 - step * i, 16 ms apart. With step 3 the finger ends at -20,
            // 30 px up; with step 20 it ends at -190, 200 px up.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 10, 10 - step * i, 0));
            idle(16);
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 10 - step * 10, 0));
        // One second after the up lets release animations and any posted action finish before the
        // next swipe or assertion.
        idle(1000);
    }

    @Test
    public void swipeWithAccessibilityServicePerformsGlobalAction() {
        ServiceController<AccessibilityServiceExt> a11y = Robolectric.buildService(AccessibilityServiceExt.class).create();
        // Connected by hand before any swipe, so the gestures below run while this accessibility
        // service exists.
        a11y.get().onServiceConnected();
        try {
            // A step of 3 carries the finger only 30 px, so neither side pad may record a global
            // action.
            swipe(R.id.view_home_bar_rl0, 3);
            swipe(R.id.view_home_bar_rl2, 3);
            assertTrue("a drag below the threshold fires nothing", shadowOf(a11y.get()).getGlobalActionsPerformed().isEmpty());
            // Three 200 px swipes. The middle pad's result shows up as a started activity and not
            // as a global action, so the list below holds two entries, in left-then-right order.
            swipe(R.id.view_home_bar_rl0, 20);
            swipe(R.id.view_home_bar_rl1, 20);
            swipe(R.id.view_home_bar_rl2, 20);
            // home bar style 0: the left pad opens recents, the middle one goes home, the right one goes back
            assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_BACK),
                    shadowOf(a11y.get()).getGlobalActionsPerformed());
            // getNextStartedActivity takes the earliest recorded start, which must be the home
            // intent from the middle pad.
            assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        } finally {
            // In finally, so a failed assertion still destroys the accessibility service.
            a11y.destroy();
        }
    }

    @Test
    public void padTouchedAgainWhileSpringingBackStillFires() {
        View pad = overlay.get().homeBar.findViewById(R.id.view_home_bar_rl1);
        long t = SystemClock.uptimeMillis();
        // a short drag springs back on release; the finger comes down again at once and rests
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 20 px upward, a short drag that springs back on release.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 10, -10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_UP, 10, -10, 0));
        // A new down time starts a separate gesture 16 ms after the up, while the spring-back can
        // still be running.
        pad.dispatchTouchEvent(MotionEvent.obtain(t + 48, t + 48, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(500);
        // One move, 500 ms later and 60 px above the second down, must still count as a full swipe
        // on the middle pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t + 48, t + 548, MotionEvent.ACTION_MOVE, 10, -50, 0));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home != null && home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void swipeWithoutAccessibilityServiceShowsHelpDialog() {
        // No accessibility service is created in this test, so a 200 px swipe on the left pad has
        // to start OverlayService again with the request action rather than perform a global
        // action.
        swipe(R.id.view_home_bar_rl0, 20);
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.actionRequestWriteSystemPermission, request.getAction());
        // Robolectric only records started services, so the recorded intent is fed back to the
        // same service as start id 2.
        overlay.withIntent(request).startCommand(0, 2);
        idle(500);
        OverlayService service = overlay.get();
        assertNotNull(service.dialogText);
        assertTrue(service.dialogText.isAttachedToWindow());
        String msg = ((TextView) service.dialogText.findViewById(R.id.dialog_text_tvMsg)).getText().toString();
        // The message is passed as the assertion text, so a failure shows what the dialog actually
        // said.
        assertTrue(msg, msg.contains("X Home Bar"));
    }
}
