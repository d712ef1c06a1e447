package com.ralrefen.openlauncher.viewutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Home's drawer holding the search page (SlideMenu). Its swipe can be switched off while a folder
 * or popup is open.
 */
public class DrawerLayoutExt extends DrawerLayout {
    private boolean swipeEnabled = true;

    public DrawerLayoutExt(Context context) {
        super(context);
    }

    public DrawerLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        setDrawerLockMode(swipeEnabled ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }
}
