/*
 * Connects the dock settings screen to its layout: the constructor looks up seventeen views by
 * resource id inside the given root view and writes each into the matching field of the
 * SettingsDock instance, and unbind later clears those same fields. ButterKnife.bind on a
 * SettingsDock builds this object, so the fields are usable only after that call and until unbind.
 * The target reference is the state both methods share, acting as the bound-or-cleared flag.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsDock_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set in the constructor and reset to null by
     * unbind, which is how a repeated unbind is detected.
     */
    private SettingsDock target;

    /**
     * Every lookup is required: if an id is missing from the inflated layout, or the view found is
     * not of the requested class, the ButterKnife helper throws IllegalStateException quoting the
     * field description string. A layout edit that drops or retypes one of these views therefore
     * fails here at bind time rather than later as a null field.
     */
    public SettingsDock_ViewBinding(SettingsDock settingsDock, View view) {
        this.target = settingsDock;
        settingsDock.appearanceTvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_appearance_tvTitle, "field 'appearanceTvTitle'", TextView.class);
        settingsDock.cbLabels = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_labels_cb, "field 'cbLabels'", AppCompatCheckBox.class);
        settingsDock.colorPanelView = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_background_colorPanelView, "field 'colorPanelView'", ColorPanelView.class);
        settingsDock.colorTvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_color_tvTitle, "field 'colorTvTitle'", TextView.class);
        settingsDock.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_ivBack, "field 'ivBack'", ImageView.class);
        settingsDock.llSize = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_size, "field 'llSize'", LinearLayout.class);
        settingsDock.rlBackground = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_background, "field 'rlBackground'", RelativeLayout.class);
        settingsDock.rlLabels = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_labels, "field 'rlLabels'", RelativeLayout.class);
        settingsDock.sizeTvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_size_tvTitle, "field 'sizeTvTitle'", TextView.class);
        settingsDock.swEnable = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_swEnable, "field 'swEnable'", SwitchCompat.class);
        settingsDock.tvBackground = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_background_tv, "field 'tvBackground'", TextView.class);
        settingsDock.tvBackgroundExt = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_background_tv_ext, "field 'tvBackgroundExt'", TextView.class);
        settingsDock.tvEnable = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_tvEnable, "field 'tvEnable'", TextView.class);
        settingsDock.tvLabels = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_labels_tv, "field 'tvLabels'", TextView.class);
        settingsDock.tvLabelsExt = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_labels_tv_ext, "field 'tvLabelsExt'", TextView.class);
        settingsDock.tvSize = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_size_tv, "field 'tvSize'", TextView.class);
        settingsDock.tvSizeExt = Utils.findRequiredViewAsType(view, R.id.activity_settings_dock_size_tv_ext, "field 'tvSizeExt'", TextView.class);
    }

    /**
     * Nulls every bound view field so the activity stops holding the view tree, and the order of
     * these assignments does not matter. A second call finds target already null and throws
     * instead of quietly succeeding.
     */
    @Override
    public void unbind() {
        SettingsDock settingsDock = this.target;
        if (settingsDock != null) {
            // Clearing target first marks the binding as released before the fields are touched.
            this.target = null;
            settingsDock.appearanceTvTitle = null;
            settingsDock.cbLabels = null;
            settingsDock.colorPanelView = null;
            settingsDock.colorTvTitle = null;
            settingsDock.ivBack = null;
            settingsDock.llSize = null;
            settingsDock.rlBackground = null;
            settingsDock.rlLabels = null;
            settingsDock.sizeTvTitle = null;
            settingsDock.swEnable = null;
            settingsDock.tvBackground = null;
            settingsDock.tvBackgroundExt = null;
            settingsDock.tvEnable = null;
            settingsDock.tvLabels = null;
            settingsDock.tvLabelsExt = null;
            settingsDock.tvSize = null;
            settingsDock.tvSizeExt = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
