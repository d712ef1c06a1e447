package com.ralrefen.openlauncher.util;

import android.content.Context;

import com.ralrefen.openlauncher.service.OverlayService;

/**
 * The overlay service's clock tick (every 6 s while the screen is on and the lock screen hidden).
 * After the screen went off and on again, the notification center's list is rebuilt once from
 * the listener, so the panel opens with what arrived meanwhile.
 */
public class TimeTickHelper {

    public static void onTimeTick(Context context, boolean force) {
        if (!force && !ScreenStateHelper.screenChanged) {
            return;
        }
        ScreenStateHelper.screenChanged = false;
        if (context instanceof OverlayService) {
            OverlayService service = (OverlayService) context;
            if (service.notificationCenter != null) {
                service.notificationCenter.loadNotifications();
            }
        }
    }
}
