/*
 * Looks up eleven views by id inside a given root view and stores them in the matching fields of a
 * StatusBar, then clears those fields again on unbind. The constructor binds everything at once,
 * so the root must already contain every listed id with the listed view class. unbind nulls the
 * target before the fields, so a second call falls through to the exception.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class StatusBar_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; null marks the bindings as cleared.
     */
    private StatusBar target;

    public StatusBar_ViewBinding(StatusBar statusBar, View view) {
        this.target = statusBar;
        // Each lookup fails if the id is missing from the root or the view is not of the given
        // class; the quoted string names the field in that failure message.
        statusBar.ivAirPlane = Utils.findRequiredViewAsType(view, R.id.view_status_bar_ivAirPlane, "field 'ivAirPlane'", ImageView.class);
        statusBar.ivBattery = Utils.findRequiredViewAsType(view, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
        statusBar.ivBluetooth = Utils.findRequiredViewAsType(view, R.id.view_status_bar_ivBluetooth, "field 'ivBluetooth'", ImageView.class);
        statusBar.ivHeadphone = Utils.findRequiredViewAsType(view, R.id.view_status_bar_ivHeadphone, "field 'ivHeadphone'", ImageView.class);
        statusBar.ivInternet = Utils.findRequiredViewAsType(view, R.id.ivInternet, "field 'ivInternet'", ImageView.class);
        statusBar.ivLocation = Utils.findRequiredViewAsType(view, R.id.ivLocationStatusBar, "field 'ivLocation'", ImageView.class);
        statusBar.ivSignalStrength = Utils.findRequiredViewAsType(view, R.id.ivSignalStrength, "field 'ivSignalStrength'", ImageView.class);
        statusBar.rlAll = Utils.findRequiredViewAsType(view, R.id.view_status_bar_rlAll, "field 'rlAll'", RelativeLayout.class);
        statusBar.tvBattery = Utils.findRequiredViewAsType(view, R.id.tvBattery, "field 'tvBattery'", TextViewExt.class);
        statusBar.tvInternet = Utils.findRequiredViewAsType(view, R.id.tvInternet, "field 'tvInternet'", TextViewExt.class);
        statusBar.tvTime = Utils.findRequiredViewAsType(view, R.id.tvTime, "field 'tvTime'", TextViewExt.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so target can be nulled before the fields are cleared.
        StatusBar statusBar = this.target;
        if (statusBar != null) {
            this.target = null;
            statusBar.ivAirPlane = null;
            statusBar.ivBattery = null;
            statusBar.ivBluetooth = null;
            statusBar.ivHeadphone = null;
            statusBar.ivInternet = null;
            statusBar.ivLocation = null;
            statusBar.ivSignalStrength = null;
            statusBar.rlAll = null;
            statusBar.tvBattery = null;
            statusBar.tvInternet = null;
            statusBar.tvTime = null;
            return;
        }
        // Reached when unbind is called a second time, because the first call already set target
        // to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
