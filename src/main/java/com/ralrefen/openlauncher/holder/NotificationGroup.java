/*
 * Groups status bar notifications under a key with a timestamp. The list passed in is stored and
 * returned as the same object, so changes made through getNotifications alter the group itself.
 * The key is fixed, and only the timestamp can be replaced.
 */
package com.ralrefen.openlauncher.holder;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

public class NotificationGroup {

    private ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    private String key = "";
    private long timestamp = 0;

    public NotificationGroup(ArrayList<StatusBarNotification> notifications, String key, long timestamp) {
        this.notifications = notifications;
        this.key = key;
        this.timestamp = timestamp;
    }

    public ArrayList<StatusBarNotification> getNotifications() {
        return notifications;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
