/*
 * Fills the view fields of a ControlCenter from an inflated view tree, and later clears them. The
 * constructor looks up each field by its resource id under the given root and writes it straight
 * into the target's fields, so those fields must stay visible within this package. unbind reverses
 * this by nulling the same fields. It works for one call only, because the target reference also
 * serves as the still-bound flag. ButterKnife's naming rule leads a bind of a ControlCenter to the
 * class named after it with the _ViewBinding suffix.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class ControlCenter_ViewBinding implements Unbinder {
    /**
     * The bound ControlCenter, or null once unbind has run; unbind tests it to refuse a second
     * call.
     */
    private ControlCenter target;

    /**
     * Each lookup uses ButterKnife's required-view helpers, which throw IllegalStateException
     * naming the quoted field when the id is not found under view. The AsType variant also throws
     * when the view found is not of the given class. The layout must therefore hold every id used
     * here; otherwise construction stops at the first missing one, and the fields assigned before
     * it stay set.
     */
    public ControlCenter_ViewBinding(ControlCenter controlCenter, View view) {
        this.target = controlCenter;
        // brightnessSelected, layerBlur and volumeSelected are taken as plain View with no type
        // check, so a view of any kind under those ids passes.
        controlCenter.brightnessSelected = Utils.findRequiredView(view, R.id.cvBrightness_Selected, "field 'brightnessSelected'");
        controlCenter.cvBrightness = Utils.findRequiredViewAsType(view, R.id.cvBrightness, "field 'cvBrightness'", CardView.class);
        controlCenter.cvVolume = Utils.findRequiredViewAsType(view, R.id.cvVolume, "field 'cvVolume'", CardView.class);
        controlCenter.ivAirplane = Utils.findRequiredViewAsType(view, R.id.ivAirplane, "field 'ivAirplane'", ImageView.class);
        controlCenter.ivAlarm = Utils.findRequiredViewAsType(view, R.id.view_control_center_ivAlarm, "field 'ivAlarm'", ImageView.class);
        controlCenter.ivBattery = Utils.findRequiredViewAsType(view, R.id.view_control_center_ivBattery, "field 'ivBattery'", ImageView.class);
        controlCenter.ivBg = Utils.findRequiredViewAsType(view, R.id.view_control_center_ivBg, "field 'ivBg'", ImageView.class);
        controlCenter.ivBlueTooth = Utils.findRequiredViewAsType(view, R.id.ivBlueTooth, "field 'ivBlueTooth'", ImageView.class);
        controlCenter.ivBrightness = Utils.findRequiredViewAsType(view, R.id.ivBrightness, "field 'ivBrightness'", ImageView.class);
        controlCenter.ivCalculator = Utils.findRequiredViewAsType(view, R.id.view_control_center_ivCalculator, "field 'ivCalculator'", ImageView.class);
        controlCenter.ivCalendar = Utils.findRequiredViewAsType(view, R.id.view_control_center_ivCalendar, "field 'ivCalendar'", ImageView.class);
        controlCenter.ivCamera = Utils.findRequiredViewAsType(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        controlCenter.ivFlashLight = Utils.findRequiredViewAsType(view, R.id.ivFlashLight, "field 'ivFlashLight'", ImageView.class);
        controlCenter.ivLocation = Utils.findRequiredViewAsType(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        controlCenter.ivMobileData = Utils.findRequiredViewAsType(view, R.id.ivMobileData, "field 'ivMobileData'", ImageView.class);
        controlCenter.ivMusicPlayer = Utils.findRequiredViewAsType(view, R.id.ivMusicPlayer, "field 'ivMusicPlayer'", ImageView.class);
        controlCenter.ivMute = Utils.findRequiredViewAsType(view, R.id.ivMute, "field 'ivMute'", ImageView.class);
        controlCenter.ivNext = Utils.findRequiredViewAsType(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        controlCenter.ivPlay = Utils.findRequiredViewAsType(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        controlCenter.ivPrev = Utils.findRequiredViewAsType(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
        controlCenter.ivRotation = Utils.findRequiredViewAsType(view, R.id.ivRotation, "field 'ivRotation'", ImageView.class);
        controlCenter.ivWifi = Utils.findRequiredViewAsType(view, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
        controlCenter.layerBlur = Utils.findRequiredView(view, R.id.view_control_center_layerBlur, "field 'layerBlur'");
        controlCenter.llHome = Utils.findRequiredViewAsType(view, R.id.llHome, "field 'llHome'", LinearLayout.class);
        controlCenter.llSelectMusicPlayer = Utils.findRequiredViewAsType(view, R.id.llSelectMusicPlayer, "field 'llSelectMusicPlayer'", LinearLayout.class);
        controlCenter.llTmp = Utils.findRequiredViewAsType(view, R.id.view_control_center_llTmp, "field 'llTmp'", LinearLayout.class);
        controlCenter.rlStatusBar = Utils.findRequiredViewAsType(view, R.id.view_control_center_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
        // ivBattery and statusBar_ivBattery come from two distinct ids, and so do ivWifi and
        // statusBar_ivWifi, so each pair is two separate views.
        controlCenter.statusBar_ivBattery = Utils.findRequiredViewAsType(view, R.id.view_control_center_status_bar_ivBattery, "field 'statusBar_ivBattery'", ImageView.class);
        controlCenter.statusBar_ivSignal = Utils.findRequiredViewAsType(view, R.id.view_control_center_status_bar_ivSignal, "field 'statusBar_ivSignal'", ImageView.class);
        controlCenter.statusBar_ivWifi = Utils.findRequiredViewAsType(view, R.id.view_control_center_status_bar_ivWifi, "field 'statusBar_ivWifi'", ImageView.class);
        // The text fields are checked against TextViewExt, so a view under these ids that is not a
        // TextViewExt fails the check and throws.
        controlCenter.statusBar_tvBattery = Utils.findRequiredViewAsType(view, R.id.view_control_center_status_bar_tvBattery, "field 'statusBar_tvBattery'", TextViewExt.class);
        controlCenter.statusBar_tvNetwork = Utils.findRequiredViewAsType(view, R.id.view_control_center_status_bar_tvNetwork, "field 'statusBar_tvNetwork'", TextViewExt.class);
        controlCenter.tvLabelMusicPlayer = Utils.findRequiredViewAsType(view, R.id.tvLabelMusicPlayer, "field 'tvLabelMusicPlayer'", TextViewExt.class);
        controlCenter.volumeSelected = Utils.findRequiredView(view, R.id.cvVolume_Selected, "field 'volumeSelected'");
    }

    @Override
    public void unbind() {
        // Copies target to a local, then clears the field before nulling the views, so a second
        // call finds null and throws; a caller whose teardown may run twice must track that
        // itself. All 34 fields set in the constructor are nulled here. When a binding is added
        // above, its clear belongs here too, or the ControlCenter keeps that view after unbind.
        ControlCenter controlCenter = this.target;
        if (controlCenter != null) {
            this.target = null;
            controlCenter.brightnessSelected = null;
            controlCenter.cvBrightness = null;
            controlCenter.cvVolume = null;
            controlCenter.ivAirplane = null;
            controlCenter.ivAlarm = null;
            controlCenter.ivBattery = null;
            controlCenter.ivBg = null;
            controlCenter.ivBlueTooth = null;
            controlCenter.ivBrightness = null;
            controlCenter.ivCalculator = null;
            controlCenter.ivCalendar = null;
            controlCenter.ivCamera = null;
            controlCenter.ivFlashLight = null;
            controlCenter.ivLocation = null;
            controlCenter.ivMobileData = null;
            controlCenter.ivMusicPlayer = null;
            controlCenter.ivMute = null;
            controlCenter.ivNext = null;
            controlCenter.ivPlay = null;
            controlCenter.ivPrev = null;
            controlCenter.ivRotation = null;
            controlCenter.ivWifi = null;
            controlCenter.layerBlur = null;
            controlCenter.llHome = null;
            controlCenter.llSelectMusicPlayer = null;
            controlCenter.llTmp = null;
            controlCenter.rlStatusBar = null;
            controlCenter.statusBar_ivBattery = null;
            controlCenter.statusBar_ivSignal = null;
            controlCenter.statusBar_ivWifi = null;
            controlCenter.statusBar_tvBattery = null;
            controlCenter.statusBar_tvNetwork = null;
            controlCenter.tvLabelMusicPlayer = null;
            controlCenter.volumeSelected = null;
            return;
        }
        // Reached only when target is already null, that is after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
