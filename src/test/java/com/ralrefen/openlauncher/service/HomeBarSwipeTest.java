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
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Side pads of the home bar drawn by the overlay service: back / recents through the accessibility service. */
@RunWith(RobolectricTestRunner.class)
public class HomeBarSwipeTest {
    private Application app;
    private ServiceController<OverlayService> overlay;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1);
        idle(2000);
    }

    @After
    public void tearDown() {
        overlay.destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Swipes the left pad of the home bar upwards. */
    private void swipeLeftPad() {
        View pad = overlay.get().homeBar.findViewById(R.id.view_home_bar_rl0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 4; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10, 10 - 40 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, -150, 0));
        idle(1000);
    }

    @Test
    public void swipeWithAccessibilityServicePerformsGlobalAction() {
        ServiceController<AccessibilityServiceExt> a11y = Robolectric.buildService(AccessibilityServiceExt.class).create();
        a11y.get().onServiceConnected();
        try {
            swipeLeftPad();
            // home bar style 0: the left pad opens recents
            assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_RECENTS),
                    shadowOf(a11y.get()).getGlobalActionsPerformed());
        } finally {
            a11y.destroy();
        }
    }

    @Test
    public void swipeWithoutAccessibilityServiceShowsHelpDialog() {
        swipeLeftPad();
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.actionRequestWriteSystemPermission, request.getAction());
        overlay.withIntent(request).startCommand(0, 2);
        idle(500);
        OverlayService service = overlay.get();
        assertNotNull(service.dialogText);
        assertTrue(service.dialogText.isAttachedToWindow());
        String msg = ((TextView) service.dialogText.findViewById(R.id.dialog_text_tvMsg)).getText().toString();
        assertTrue(msg, msg.contains("X Home Bar"));
    }
}
