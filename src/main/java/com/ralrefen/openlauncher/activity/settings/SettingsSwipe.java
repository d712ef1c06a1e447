/*
 * Settings screen for three swipe features: the search bar, the control center and the
 * notification center. onCreate binds the views and keeps the App instance. It then gives the six
 * labels the typeface from App's dao, loads the three flags from AppSettings into the checkboxes,
 * and only then attaches listeners. Each row tap flips its checkbox, and each checkbox change
 * saves its flag. Control center and notification center changes also send OverlayService
 * actionDrawControlCenter so the overlay is redrawn, while the search bar flag is only saved.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.activity.BaseActivity;

public class SettingsSwipe extends BaseActivity {

    @BindView(R.id.activity_settings_swipe_control_center_cb)
    AppCompatCheckBox cbControlCenter;

    @BindView(R.id.activity_settings_swipe_notification_center_cb)
    AppCompatCheckBox cbNotificationCenter;

    @BindView(R.id.activity_settings_swipe_search_bar_cb)
    AppCompatCheckBox cbSearchBar;

    @BindView(R.id.activity_settings_swipe_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_swipe_control_center)
    RelativeLayout rlControlCenter;

    @BindView(R.id.activity_settings_swipe_notification_center)
    RelativeLayout rlNotificationCenter;

    @BindView(R.id.activity_settings_swipe_search_bar)
    RelativeLayout rlSearchBar;

    @BindView(R.id.activity_settings_swipe_control_center_tv)
    TextView tvControlCenter;

    @BindView(R.id.activity_settings_swipe_control_center_tvExt)
    TextView tvControlCenterExt;

    @BindView(R.id.activity_settings_swipe_notification_center_tv)
    TextView tvNotificationCenter;

    @BindView(R.id.activity_settings_swipe_notification_center_tvExt)
    TextView tvNotificationCenterExt;

    @BindView(R.id.activity_settings_swipe_search_bar_tv)
    TextView tvSearchBar;

    @BindView(R.id.activity_settings_swipe_search_bar_tvExt)
    TextView tvSearchBarExt;

    /**
     * Set in onCreate before setupViews, which reads the typeface through it.
     */
    private App app;

    /**
     * Attached after setupViews, so the initial setChecked calls neither save flags nor start
     * OverlayService.
     */
    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The row tap flips the checkbox, which fires its change listener below, so the row and
        // the box save through the same path.
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbSearchBar.setChecked(!cbSearchBar.isChecked());
            }
        });
        cbSearchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance().setEnableSearchBar(isChecked);
            }
        });
        rlControlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbControlCenter.setChecked(!cbControlCenter.isChecked());
            }
        });
        // Besides saving, this asks OverlayService to redraw with the new control center flag.
        cbControlCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance().setEnableControlCenter(isChecked);
                Intent intent = new Intent(SettingsSwipe.this, OverlayService.class);
                intent.setAction(OverlayService.actionDrawControlCenter);
                startService(intent);
            }
        });
        rlNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbNotificationCenter.setChecked(!cbNotificationCenter.isChecked());
            }
        });
        // The notification center flag uses the same actionDrawControlCenter redraw as the control
        // center; no separate action is sent for it.
        cbNotificationCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance().setEnableNotificationCenter(isChecked);
                Intent intent = new Intent(SettingsSwipe.this, OverlayService.class);
                intent.setAction(OverlayService.actionDrawControlCenter);
                startService(intent);
            }
        });
    }

    /**
     * All six labels receive the same typeface, fetched through app once per label.
     */
    private void setupViews() {
        tvSearchBar.setTypeface(app.getDao().getTypeface());
        tvSearchBarExt.setTypeface(app.getDao().getTypeface());
        tvControlCenter.setTypeface(app.getDao().getTypeface());
        tvControlCenterExt.setTypeface(app.getDao().getTypeface());
        tvNotificationCenter.setTypeface(app.getDao().getTypeface());
        tvNotificationCenterExt.setTypeface(app.getDao().getTypeface());
        cbSearchBar.setChecked(AppSettings.getInstance().isEnableSearchBar());
        cbControlCenter.setChecked(AppSettings.getInstance().isEnableControlCenter());
        cbNotificationCenter.setChecked(AppSettings.getInstance().isEnableNotificationCenter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_swipe);
        ButterKnife.bind(this);
        // Must come before setupViews, which uses app to reach the dao.
        app = (App) getApplication();
        setupViews();
        setListeners();
    }
}
