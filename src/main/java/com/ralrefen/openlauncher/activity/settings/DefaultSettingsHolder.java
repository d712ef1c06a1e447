/*
 * Provides one shared TrackingListener, INSTANCE, that adds no behaviour of its own; the private
 * constructor blocks other instances.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.base.TrackingListener;

public final class DefaultSettingsHolder implements TrackingListener {


    public static final DefaultSettingsHolder INSTANCE = new DefaultSettingsHolder();
    private DefaultSettingsHolder() {
    }

}
