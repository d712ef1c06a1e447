package com.ralrefen.openlauncher.adapter;

import android.service.notification.StatusBarNotification;

/**
 * Callbacks for a tapped notification row, a row the list should scroll to, and the settings
 * button.
 */
public interface NotificationListener {

    void onNotificationClick(StatusBarNotification sbn);

    void onScrollToPosition(int position);

    void onSettingsClick();
}
