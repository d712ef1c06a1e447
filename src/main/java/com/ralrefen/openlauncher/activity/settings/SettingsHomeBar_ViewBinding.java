/*
 * Binds SettingsHomeBar's fourteen view fields (checkboxes, rows, switch, back icon and labels) to
 * views inside a given root, and can clear them again through Unbinder. The constructor looks up
 * each id, checks its type and assigns the result to the matching field. unbind nulls every field
 * and drops the target, and a second call is rejected. The ids and types used here must stay in
 * step with both the layout and the field declarations.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsHomeBar_ViewBinding implements Unbinder {

    private SettingsHomeBar target;

    /**
     * Each requested type must match the declared field type; for example, tvTimeShow is resolved
     * as TextViewExt and swEnable as SwitchCompat. A missing id or a view of another type makes
     * the lookup throw, so renaming a view in the layout breaks the screen at bind time.
     */
    public SettingsHomeBar_ViewBinding(SettingsHomeBar settingsHomeBar, View view) {
        this.target = settingsHomeBar;
        settingsHomeBar.cbShadow = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_shadow_cb, "field 'cbShadow'", AppCompatCheckBox.class);
        settingsHomeBar.cbStyle0 = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_style_0_cb, "field 'cbStyle0'", AppCompatCheckBox.class);
        settingsHomeBar.cbStyle1 = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_style_1_cb, "field 'cbStyle1'", AppCompatCheckBox.class);
        settingsHomeBar.cbStyle2 = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_style_2_cb, "field 'cbStyle2'", AppCompatCheckBox.class);
        settingsHomeBar.cbVibrate = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_vibrate_cb, "field 'cbVibrate'", AppCompatCheckBox.class);
        settingsHomeBar.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_ivBack, "field 'ivBack'", ImageView.class);
        settingsHomeBar.rlShadow = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_shadow, "field 'rlShadow'", RelativeLayout.class);
        settingsHomeBar.rlStyle0 = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_style_0, "field 'rlStyle0'", RelativeLayout.class);
        settingsHomeBar.rlStyle1 = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_style_1, "field 'rlStyle1'", RelativeLayout.class);
        settingsHomeBar.rlStyle2 = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_style_2, "field 'rlStyle2'", RelativeLayout.class);
        settingsHomeBar.rlVibrate = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_vibrate, "field 'rlVibrate'", RelativeLayout.class);
        settingsHomeBar.swEnable = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_swEnable, "field 'swEnable'", SwitchCompat.class);
        settingsHomeBar.tvEnable = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_tvEnable, "field 'tvEnable'", TextView.class);
        settingsHomeBar.tvTimeShow = Utils.findRequiredViewAsType(view, R.id.activity_settings_home_bar_show_tv_msg, "field 'tvTimeShow'", TextViewExt.class);
    }

    /**
     * Clearing target first makes any second call reach the throw. After unbind, SettingsHomeBar's
     * fields are null, and the null check on tvTimeShow in onActivityResult covers that state.
     */
    @Override
    public void unbind() {
        SettingsHomeBar settingsHomeBar = this.target;
        if (settingsHomeBar != null) {
            this.target = null;
            settingsHomeBar.cbShadow = null;
            settingsHomeBar.cbStyle0 = null;
            settingsHomeBar.cbStyle1 = null;
            settingsHomeBar.cbStyle2 = null;
            settingsHomeBar.cbVibrate = null;
            settingsHomeBar.ivBack = null;
            settingsHomeBar.rlShadow = null;
            settingsHomeBar.rlStyle0 = null;
            settingsHomeBar.rlStyle1 = null;
            settingsHomeBar.rlStyle2 = null;
            settingsHomeBar.rlVibrate = null;
            settingsHomeBar.swEnable = null;
            settingsHomeBar.tvEnable = null;
            settingsHomeBar.tvTimeShow = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
