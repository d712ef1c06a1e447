/*
 * Binds SettingsHomeBarSelectTime's six ImageView fields to views inside a given root, and can
 * clear them again through Unbinder. The constructor resolves each id, checks that the view exists
 * and has the expected type, and assigns it to the target. unbind nulls those fields and the
 * target reference.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsHomeBarSelectTime_ViewBinding implements Unbinder {

    private SettingsHomeBarSelectTime target;

    /**
     * Each lookup throws if the id is absent or the view is not an ImageView. The quoted field
     * name identifies the field in that error.
     */
    public SettingsHomeBarSelectTime_ViewBinding(SettingsHomeBarSelectTime settingsHomeBarSelectTime, View view) {
        this.target = settingsHomeBarSelectTime;
        settingsHomeBarSelectTime.iv0s = Utils.findRequiredViewAsType(view, R.id.select_time_0s_ivTick, "field 'iv0s'", ImageView.class);
        settingsHomeBarSelectTime.iv10s = Utils.findRequiredViewAsType(view, R.id.select_time_10s_ivTick, "field 'iv10s'", ImageView.class);
        settingsHomeBarSelectTime.iv15s = Utils.findRequiredViewAsType(view, R.id.select_time_15s_ivTick, "field 'iv15s'", ImageView.class);
        settingsHomeBarSelectTime.iv5s = Utils.findRequiredViewAsType(view, R.id.select_time_5s_ivTick, "field 'iv5s'", ImageView.class);
        settingsHomeBarSelectTime.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_select_time_ivBack, "field 'ivBack'", ImageView.class);
        settingsHomeBarSelectTime.ivNever = Utils.findRequiredViewAsType(view, R.id.select_time_never_ivTick, "field 'ivNever'", ImageView.class);
    }

    /**
     * unbind works only once. The first call clears target and the fields, and any later call
     * finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SettingsHomeBarSelectTime settingsHomeBarSelectTime = this.target;
        if (settingsHomeBarSelectTime != null) {
            this.target = null;
            settingsHomeBarSelectTime.iv0s = null;
            settingsHomeBarSelectTime.iv10s = null;
            settingsHomeBarSelectTime.iv15s = null;
            settingsHomeBarSelectTime.iv5s = null;
            settingsHomeBarSelectTime.ivBack = null;
            settingsHomeBarSelectTime.ivNever = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
