/*
 * FinishActivity stays open with its text invisible until a sticky FinishEvent is posted on the
 * default EventBus; it then shows the text, fades it to alpha 0 and finishes.
 */
package com.calmeren.app.ui;

import android.os.Looper;
import android.view.View;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.base.model.FinishEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    @Test
    public void waitsForTheStickyFinishEventThenAnimatesAndFinishes() {
        FinishActivity activity = Robolectric.buildActivity(FinishActivity.class).setup().get();
        View text = activity.findViewById(R.id.llTxtView);
        // Five seconds of looper time with no event show the activity does not finish on a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, text.getVisibility());

        EventBus.getDefault().postSticky(new FinishEvent());
        // Checked before any looper idle, so the event is handled during the post call itself.
        assertEquals(View.VISIBLE, text.getVisibility());
        // Three seconds of looper time cover the fade and the finish that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, text.getAlpha(), 0f);
        assertTrue(activity.isFinishing());
    }
}
