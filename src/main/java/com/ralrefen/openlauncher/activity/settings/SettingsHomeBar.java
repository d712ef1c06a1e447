/*
 * Settings screen for the home bar overlay. It loads the saved home bar options from AppSettings
 * into the views and writes each change back as soon as the user makes it. For changes that alter
 * how the bar looks, it also sends OverlayService an actionDrawHomeBar intent so the bar is
 * redrawn. onCreate binds the views, fills them from the stored values, and only then attaches
 * listeners, so the initial setChecked calls save nothing and start no service. The three style
 * checkboxes act as one radio group. The show-time value is chosen on SettingsHomeBarSelectTime
 * and read back from AppSettings when that screen returns.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.activity.BaseActivity;

public class SettingsHomeBar extends BaseActivity {

    @BindView(R.id.activity_settings_home_bar_shadow_cb)
    AppCompatCheckBox cbShadow;

    @BindView(R.id.activity_settings_home_bar_style_0_cb)
    AppCompatCheckBox cbStyle0;

    @BindView(R.id.activity_settings_home_bar_style_1_cb)
    AppCompatCheckBox cbStyle1;

    @BindView(R.id.activity_settings_home_bar_style_2_cb)
    AppCompatCheckBox cbStyle2;

    @BindView(R.id.activity_settings_home_bar_vibrate_cb)
    AppCompatCheckBox cbVibrate;

    @BindView(R.id.activity_settings_home_bar_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_home_bar_shadow)
    RelativeLayout rlShadow;

    @BindView(R.id.activity_settings_home_bar_style_0)
    RelativeLayout rlStyle0;

    @BindView(R.id.activity_settings_home_bar_style_1)
    RelativeLayout rlStyle1;

    @BindView(R.id.activity_settings_home_bar_style_2)
    RelativeLayout rlStyle2;

    @BindView(R.id.activity_settings_home_bar_vibrate)
    RelativeLayout rlVibrate;

    @BindView(R.id.activity_settings_home_bar_swEnable)
    SwitchCompat swEnable;

    @BindView(R.id.activity_settings_home_bar_tvEnable)
    TextView tvEnable;

    /**
     * Shows the label for the stored show-time index. It is filled both in setupViews and again
     * after SettingsHomeBarSelectTime returns.
     */
    @BindView(R.id.activity_settings_home_bar_show_tv_msg)
    TextViewExt tvTimeShow;

    /**
     * Connects every control to AppSettings. It must run after setupViews, because
     * OnCheckedChangeListener also fires on setChecked from code; attached earlier, filling the
     * screen would re-save every value and send redraw intents.
     */
    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Saves the flag and shows it in tvEnable, then asks OverlayService to redraw the bar with
        // the new state.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance().setEnableHomeBar(isChecked);
                tvEnable.setText(getString(isChecked ? R.string.on : R.string.off));
                Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                intent.setAction(OverlayService.actionDrawHomeBar);
                startService(intent);
            }
        });
        // Tapping the row flips the checkbox, which fires the checkbox listener below, so the row
        // and the box share one save path.
        rlVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbVibrate.setChecked(!cbVibrate.isChecked());
            }
        });
        // Vibration is only saved, with no redraw intent, unlike shadow below.
        cbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance().setHomeBarVibrate(isChecked);
            }
        });
        rlShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbShadow.setChecked(!cbShadow.isChecked());
            }
        });
        // Shadow changes how the bar looks, so besides saving the flag, OverlayService is asked to
        // redraw.
        cbShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance().setHomeBarShadow(isChecked);
                Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                intent.setAction(OverlayService.actionDrawHomeBar);
                startService(intent);
            }
        });
        findViewById(R.id.activity_settings_home_bar_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1234 must match the check in onActivityResult. The chosen value
                // travels through AppSettings, not through the result intent.
                Intent selectTime = new Intent(SettingsHomeBar.this, SettingsHomeBarSelectTime.class);
                startActivityForResult(selectTime, 1234);
            }
        });
        // Rows and checkboxes for styles 0, 1 and 2 behave as one radio group. Tapping the row of
        // an unselected style checks it, saves its index, clears the other two and redraws.
        // Tapping the row that is already selected does nothing.
        rlStyle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbStyle0.isChecked()) {
                    cbStyle0.setChecked(true);
                    AppSettings.getInstance().setStyleHomeBar(0);
                    cbStyle1.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.actionDrawHomeBar);
                    startService(intent);
                }
            }
        });
        // A CheckBox toggles itself before onClick runs, so isChecked here is the new state.
        // Checked means the user picked this style. Unchecked means they tapped the style already
        // selected, so it is re-checked and one style stays selected. setChecked from code does
        // not call OnClickListener, so clearing the other boxes starts no chain of clicks.
        cbStyle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbStyle0.isChecked()) {
                    AppSettings.getInstance().setStyleHomeBar(0);
                    cbStyle1.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.actionDrawHomeBar);
                    startService(intent);
                } else {
                    cbStyle0.setChecked(true);
                }
            }
        });
        // Same row logic as style 0, saving index 1 and clearing boxes 0 and 2.
        rlStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbStyle1.isChecked()) {
                    cbStyle1.setChecked(true);
                    AppSettings.getInstance().setStyleHomeBar(1);
                    cbStyle0.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.actionDrawHomeBar);
                    startService(intent);
                }
            }
        });
        // Same checkbox logic as style 0, for index 1.
        cbStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbStyle1.isChecked()) {
                    AppSettings.getInstance().setStyleHomeBar(1);
                    cbStyle0.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.actionDrawHomeBar);
                    startService(intent);
                } else {
                    cbStyle1.setChecked(true);
                }
            }
        });
        // Same row logic as style 0, saving index 2 and clearing boxes 0 and 1.
        rlStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbStyle2.isChecked()) {
                    cbStyle2.setChecked(true);
                    AppSettings.getInstance().setStyleHomeBar(2);
                    cbStyle0.setChecked(false);
                    cbStyle1.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.actionDrawHomeBar);
                    startService(intent);
                }
            }
        });
        // Same checkbox logic as style 0, for index 2.
        cbStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbStyle2.isChecked()) {
                    AppSettings.getInstance().setStyleHomeBar(2);
                    cbStyle0.setChecked(false);
                    cbStyle1.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.actionDrawHomeBar);
                    startService(intent);
                } else {
                    cbStyle2.setChecked(true);
                }
            }
        });
    }

    /**
     * Copies the stored settings into the views while no listeners are attached yet, so nothing is
     * saved or redrawn here.
     */
    private void setupViews() {
        // Any stored style other than 0 or 1 falls to the else branch and selects style 2, so
        // exactly one box starts checked.
        if (AppSettings.getInstance().getStyleHomeBar() == 0) {
            cbStyle0.setChecked(true);
            cbStyle1.setChecked(false);
            cbStyle2.setChecked(false);
        } else if (AppSettings.getInstance().getStyleHomeBar() == 1) {
            cbStyle0.setChecked(false);
            cbStyle1.setChecked(true);
            cbStyle2.setChecked(false);
        } else {
            cbStyle0.setChecked(false);
            cbStyle1.setChecked(false);
            cbStyle2.setChecked(true);
        }
        // swEnable has no listener at this point, so the on/off label in tvEnable has to be set
        // here by hand.
        swEnable.setChecked(AppSettings.getInstance().isEnableHomeBar());
        if (AppSettings.getInstance().isEnableHomeBar()) {
            tvEnable.setText(getString(R.string.on));
        } else {
            tvEnable.setText(getString(R.string.off));
        }
        cbVibrate.setChecked(AppSettings.getInstance().isHomeBarVibrate());
        cbShadow.setChecked(AppSettings.getInstance().isHomeBarShadow());
        // Indices 0 to 4 map to 0 s, 5 s, 10 s, 15 s and never, matching the values
        // SettingsHomeBarSelectTime writes. Any other value leaves tvTimeShow's text as it is.
        int time = AppSettings.getInstance().getHomeBarTimeShow();
        if (time == 0) {
            tvTimeShow.setText(getString(R.string.settings_home_bar_show_0s));
        } else if (time == 1) {
            tvTimeShow.setText(getString(R.string.settings_home_bar_show_5s));
        } else if (time == 2) {
            tvTimeShow.setText(getString(R.string.settings_home_bar_show_10s));
        } else if (time == 3) {
            tvTimeShow.setText(getString(R.string.settings_home_bar_show_15s));
        } else if (time == 4) {
            tvTimeShow.setText(getString(R.string.settings_home_bar_show_never));
        }
    }

    /**
     * resultCode and data are ignored. The picker saves its choice before finishing, and a back
     * press leaves the old value, so re-reading AppSettings gives the right label either way. For
     * example, picking 10 s stores 2, and this shows the 10 s string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (tvTimeShow != null) {
                int time = AppSettings.getInstance().getHomeBarTimeShow();
                if (time == 0) {
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_0s));
                } else if (time == 1) {
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_5s));
                } else if (time == 2) {
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_10s));
                } else if (time == 3) {
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_15s));
                } else if (time == 4) {
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_never));
                }
            }
        }
    }

    /**
     * ButterKnife.bind needs the content view set first, and setupViews needs the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar);
        ButterKnife.bind(this);
        setupViews();
        setListeners();
    }
}
