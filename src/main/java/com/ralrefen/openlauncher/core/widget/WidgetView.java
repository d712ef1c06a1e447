/*
 * Hosts an app widget and detects long presses with its own timer. A touch down schedules a check
 * that fires the stored long-click listener after 500 ms, unless the finger moves past the slop or
 * lifts first. Touch interception does the scheduling and cancelling, and it also swallows the
 * event that follows a fired long press.
 */
package com.ralrefen.openlauncher.core.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.openlauncher.core.util.LauncherUtils;

public class WidgetView extends AppWidgetHostView {
    public boolean longPressTriggered;
    private float downX;
    private float downY;
    private final int touchSlop;
    private LongPressChecker longPressChecker;
    private OnLongClickListener longClickListener;
    private OnTouchListener touchListener = null;

    public WidgetView(Context context) {
        super(context);

        // Movement of 5dp or more along either axis cancels a pending long press.
        touchSlop = LauncherUtils.dpToPx(5, context);
    }

    private void scheduleLongPress() {
        longPressTriggered = false;
        if (longPressChecker == null) {
            longPressChecker = new LongPressChecker();
        }
        // Recording the attach count lets the check skip firing if the view was detached and
        // reattached in the meantime.
        longPressChecker.recordAttachCount();
        postDelayed(longPressChecker, 500);
    }

    /**
     * Expects a listener to have been set through setOnLongClickListener.
     */
    public boolean invokeLongClick() {
        return longClickListener.onLongClick(this);
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        longPressTriggered = false;
        if (longPressChecker != null) {
            removeCallbacks(longPressChecker);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (touchListener != null) {
            if (touchListener.onTouch(this, motionEvent)) {
                return true;
            }
        }
        // After a long press has fired, the next event is intercepted once, so the widget does not
        // also treat it as a click.
        if (longPressTriggered) {
            longPressTriggered = false;
            return true;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                scheduleLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = Math.abs(downX - motionEvent.getX());
                float diffY = Math.abs(downY - motionEvent.getY());
                if (diffX >= touchSlop || diffY >= touchSlop) {
                    longPressTriggered = false;
                    if (longPressChecker != null) {
                        removeCallbacks(longPressChecker);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                longPressTriggered = false;
                if (longPressChecker != null) {
                    removeCallbacks(longPressChecker);
                }
                break;
        }
        return false;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        // The listener is kept here instead of passed to the superclass, so long presses come only
        // from this view's own timer.
        longClickListener = onLongClickListener;
    }

    @Override
    public final void setOnTouchListener(OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }

    @Override
    public int getDescendantFocusability() {
        // Descendant views of the widget never take focus.
        return FOCUS_BLOCK_DESCENDANTS;
    }

    class LongPressChecker implements Runnable {
        private int attachCount;

        public void recordAttachCount() {
            attachCount = getWindowAttachCount();
        }

        @Override
        public void run() {
            // Fires only while the view still has a parent and is in the same attachment, only if
            // it has not already fired, and only if the listener consumes the press.
            if (getParent() != null && attachCount == getWindowAttachCount() && !longPressTriggered && invokeLongClick()) {
                longPressTriggered = true;
            }
        }
    }
}
