/*
 * Binds the hidden-apps screen's back button, progress bar and grid into SettingsHideApps when
 * ButterKnife.bind runs in onCreate, and releases them on unbind.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsHideApps_ViewBinding implements Unbinder {
    private SettingsHideApps target;

    /**
     * A missing id or a mismatched view class fails right here with IllegalStateException, before
     * setupRecyclerView touches rcView.
     */
    public SettingsHideApps_ViewBinding(SettingsHideApps settingsHideApps, View view) {
        this.target = settingsHideApps;
        settingsHideApps.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_hide_apps_ivBack, "field 'ivBack'", ImageView.class);
        settingsHideApps.pb = Utils.findRequiredViewAsType(view, R.id.activity_settings_hide_apps_pb, "field 'pb'", ProgressBar.class);
        settingsHideApps.rcView = Utils.findRequiredViewAsType(view, R.id.activity_settings_hide_apps_rcView, "field 'rcView'", RecyclerView.class);
    }

    /**
     * Clears the three fields; calling it again after target is nulled throws.
     */
    @Override
    public void unbind() {
        SettingsHideApps settingsHideApps = this.target;
        if (settingsHideApps != null) {
            this.target = null;
            settingsHideApps.ivBack = null;
            settingsHideApps.pb = null;
            settingsHideApps.rcView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
