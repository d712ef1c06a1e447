package com.ralrefen.openlauncher.adapter;

import android.service.notification.StatusBarNotification;

/**
 * Callbacks for a notification being posted or removed, and for the set changing.
 */
public interface NotificationListener {

    void onNotificationPosted(StatusBarNotification sbn);

    void onNotificationRemoved(int remaining);

    void onNotificationsChanged();
}
