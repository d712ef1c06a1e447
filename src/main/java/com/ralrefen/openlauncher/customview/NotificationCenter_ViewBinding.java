/*
 * Binds eleven views of the notification center from its layout into NotificationCenter's fields
 * and nulls them on unbind. Every lookup is required: a missing id, or a view of the wrong class,
 * throws in the constructor with the field's name in the message. Ten lookups check the class
 * (ImageView, RecyclerView or TextViewExt), and unbind may run only once.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class NotificationCenter_ViewBinding implements Unbinder {
    private NotificationCenter target;

    /**
     * source must contain all eleven ids; a failure partway leaves the earlier fields set.
     */
    public NotificationCenter_ViewBinding(NotificationCenter target, View source) {
        this.target = target;

        target.ivBattery = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_ivBattery, "field 'ivBattery'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_notification_center_ivBg, "field 'ivBg'", ImageView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.view_notification_center_ivCamera, "field 'ivCamera'", ImageView.class);
        target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.view_notification_center_ivFlashlight, "field 'ivFlashlight'", ImageView.class);
        target.ivSignal = Utils.findRequiredViewAsType(source, R.id.view_notification_center_ivSignal, "field 'ivSignal'", ImageView.class);
        target.ivWifi = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_ivWifi, "field 'ivWifi'", ImageView.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.view_notification_center_rcView, "field 'rcView'", RecyclerView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_tvBattery, "field 'tvBattery'", TextViewExt.class);
        target.tvMobileData = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_tvMobileData, "field 'tvMobileData'", TextViewExt.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_notification_center_tvNetwork, "field 'tvNetwork'", TextViewExt.class);
        // viewBottom is the only field taken as a plain View, with no type check.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_notification_center_viewBottom, "field 'viewBottom'");
    }

    @Override
    public void unbind() {
        NotificationCenter target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is cleared, so NotificationCenter must not use them after unbind.
        target.ivBattery = null;
        target.ivBg = null;
        target.ivCamera = null;
        target.ivFlashlight = null;
        target.ivSignal = null;
        target.ivWifi = null;
        target.rcView = null;
        target.tvBattery = null;
        target.tvMobileData = null;
        target.tvNetwork = null;
        target.viewBottom = null;
    }
}
