/*
 * StatusBar's EventBus registration follows its attachment to a window: the bar is added to a
 * plain activity's layout, removed, and then added again.
 */
package com.ralrefen.openlauncher.customview;

import android.app.Activity;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The status bar row that Home shows at the top of its screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {

    @Test
    public void barTakesTheClockTickOnlyWhileOnScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(screen);
        screen.setContentView(root);
        StatusBar bar = new StatusBar(screen);
        root.addView(bar);
        // Removing the bar right after adding it must leave it unregistered, and adding it back
        // must register it again.
        root.removeView(bar);
        assertFalse(EventBus.getDefault().isRegistered(bar));
        root.addView(bar);
        assertTrue(EventBus.getDefault().isRegistered(bar));
    }
}
