package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service the home bar goes through for back and recents. It exists only to
 * perform global actions: {@link #instance} is set while the system keeps it connected, and
 * HomeBarNew calls {@link #performGlobalAction(int)} on it (1 = back, 3 = recents). With no
 * connected instance the home bar asks the user to enable it instead.
 */
public class AccessibilityServiceExt extends AccessibilityService {
    @SuppressLint("StaticFieldLeak")
    public static AccessibilityServiceExt instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    /**
     * The config (res/xml/accessibility_service_config) asks for no event types, so nothing
     * arrives here to handle.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
