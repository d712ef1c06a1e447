/*
 * Binds the picker screen's progress bar, grid and apply button from the layout into
 * SettingsHideAppsSelect, and clears them again on unbind. The target field records whether the
 * binding is still live.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsHideAppsSelect_ViewBinding implements Unbinder {
    private SettingsHideAppsSelect target;

    /**
     * Throws IllegalStateException if any of the three ids is missing or belongs to a view of a
     * different class.
     */
    public SettingsHideAppsSelect_ViewBinding(SettingsHideAppsSelect settingsHideAppsSelect, View view) {
        this.target = settingsHideAppsSelect;
        settingsHideAppsSelect.pb = Utils.findRequiredViewAsType(view, R.id.activity_settings_hide_apps_select_pb, "field 'pb'", ProgressBar.class);
        settingsHideAppsSelect.rcView = Utils.findRequiredViewAsType(view, R.id.activity_settings_hide_apps_select_rcView, "field 'rcView'", RecyclerView.class);
        settingsHideAppsSelect.tvApply = Utils.findRequiredViewAsType(view, R.id.activity_settings_hide_apps_select_tvApply, "field 'tvApply'", TextViewExt.class);
    }

    /**
     * Nulls the three fields; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        SettingsHideAppsSelect settingsHideAppsSelect = this.target;
        if (settingsHideAppsSelect != null) {
            this.target = null;
            settingsHideAppsSelect.pb = null;
            settingsHideAppsSelect.rcView = null;
            settingsHideAppsSelect.tvApply = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
