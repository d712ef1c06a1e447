/*
 * Listens for notification posts and removals and, on each of them and on listener connection,
 * tells the running OverlayService to reload the notification lists of its lock screen and
 * notification center. The live service is kept in the static instance from creation, or from
 * connection, until that same object is destroyed.
 */
package com.ralrefen.openlauncher.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.base.util.Logger;

public class NotificationServiceCustom extends NotificationListenerService {

    public static NotificationServiceCustom instance;

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Clears the field only when it still points at this object, so a newer instance that has
        // already registered itself stays in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * A posted or removed notification rebuilds the lists of the lock screen and the notification
     * center from the active notifications.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        refreshOverlays();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        refreshOverlays();
    }

    /**
     * Does nothing while no OverlayService is running, and skips either view that has not been
     * created.
     */
    private void refreshOverlays() {
        OverlayService service = OverlayService.sInstance;
        if (service == null) {
            return;
        }
        if (service.lockScreen != null) {
            service.lockScreen.loadNotifications();
        }
        if (service.notificationCenter != null) {
            service.notificationCenter.loadNotifications();
        }
    }

    @Override
    public void onListenerConnected() {
        Logger.debug("onListenerConnected");
        super.onListenerConnected();
        // Registers again and reloads, so the overlays pick up the notifications that were already
        // active when the listener connected.
        instance = this;
        refreshOverlays();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }
}
