/*
 * Dock settings screen built in the same order as the desktop screen. onCreate binds the views,
 * setupTypefaces fills them from AppSettings through refreshValues, and setupListeners attaches
 * handlers afterwards. The enable switch, labels checkbox, size picker and color dialog each write
 * straight to the AppSettings singleton. The pickers then call refreshValues, while the switch
 * updates its own on/off text.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import app.base.activity.BaseActivity;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.IntValueListener;
import com.ralrefen.openlauncher.util.NumberPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorShape;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

/**
 * Settings screen for the dock's on/off state, icon count, labels and background color. Each
 * change is stored at once and marked for the launcher restart with setApplyPending(true).
 */
public class SettingsDock extends BaseActivity {
    /**
     * ButterKnife.bind fills these in onCreate. Each field needs a view with that id and type in
     * activity_settings_dock.
     */
    @BindView(R.id.activity_settings_dock_background_colorPanelView)
    ColorPanelView colorPanelView;
    @BindView(R.id.activity_settings_dock_background_tv)
    TextView tvBackground;
    @BindView(R.id.activity_settings_dock_background_tv_ext)
    TextView tvBackgroundExt;
    @BindView(R.id.activity_settings_dock_color_tvTitle)
    TextView colorTvTitle;
    @BindView(R.id.activity_settings_dock_tvEnable)
    TextView tvEnable;
    @BindView(R.id.activity_settings_dock_labels_tv_ext)
    TextView tvLabelsExt;
    @BindView(R.id.activity_settings_dock_labels_tv)
    TextView tvLabels;
    @BindView(R.id.activity_settings_dock_appearance_tvTitle)
    TextView appearanceTvTitle;
    @BindView(R.id.activity_settings_dock_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_dock_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_dock_size)
    LinearLayout llSize;
    @BindView(R.id.activity_settings_dock_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_dock_labels_cb)
    AppCompatCheckBox cbLabels;
    @BindView(R.id.activity_settings_dock_size_tv_ext)
    TextView tvSizeExt;
    @BindView(R.id.activity_settings_dock_size_tv)
    TextView tvSize;
    /**
     * Set in onCreate before setupTypefaces reads the typeface through it.
     */
    private App app;

    /**
     * Also filled by ButterKnife despite sitting after app. No row click handler targets the
     * switch, so only a direct toggle changes it.
     */
    @BindView(R.id.activity_settings_dock_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_dock_size_tvTitle)
    TextView sizeTvTitle;

    /**
     * Runs after the first refreshValues, so setting the switch and checkbox from stored values
     * does not fire their listeners. Afterwards they fire only on an actual state change.
     */
    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The on/off label is read back from AppSettings after saving, so it shows the stored value
        // rather than the raw switch state.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDockEnable(isChecked);
                AppSettings.getInstance().setApplyPending(true);

                if (AppSettings.getInstance().isDockEnabled()) {
                    tvEnable.setText((getString(R.string.on)));
                } else {
                    tvEnable.setText((getString(R.string.off)));
                }
            }
        });
        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dock size is limited to 2..6, and the picker opens on the stored size. The
                // choice is stored through setDockColumnCount and shown again by refreshValues.
                NumberPickerDialog.show(SettingsDock.this, getString(R.string.settings_dock_size), 2, 6, AppSettings.getInstance().getDockColumnCount(), new IntValueListener() {
                    @Override
                    public void onValueSelected(int value) {
                        // Example: with 4 stored, picking 5 stores 5, and refreshValues shows the
                        // size label, a space and 5.
                        AppSettings.getInstance().setDockColumnCount(value);
                        AppSettings.getInstance().setApplyPending(true);
                        refreshValues();
                    }
                });
            }
        });
        // Tapping the row flips the checkbox. Storing happens only in the checkbox listener below,
        // so both taps share one path.
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDockShowLabel(isChecked);
                AppSettings.getInstance().setApplyPending(true);
            }
        });
        // Same preset dialog as the desktop background, but preselected with the stored dock
        // color. It also allows custom colors with alpha, and dismissing without choosing leaves
        // the setting unchanged.
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorPickerDialog = ColorPickerDialog.newBuilder();
                colorPickerDialog.setDialogType(ColorPickerDialog.TYPE_PRESETS);
                colorPickerDialog.setDialogTitle(R.string.settings_dock_colors_background);
                colorPickerDialog.setColorShape(ColorShape.CIRCLE);
                colorPickerDialog.setPresets(ColorPickerDialog.MATERIAL_COLORS);
                colorPickerDialog.setAllowPresets(true);
                colorPickerDialog.setAllowCustom(true);
                colorPickerDialog.setShowAlphaSlider(true);
                colorPickerDialog.setShowColorShades(true);

                colorPickerDialog.setColor(AppSettings.getInstance().getDockBackgroundColor());
                ColorPickerDialog dialog = colorPickerDialog.create();
                dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onDialogDismissed(int dialogId) {

                    }

                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        AppSettings.getInstance().setDockBackgroundColor(color);
                        AppSettings.getInstance().setApplyPending(true);
                        refreshValues();
                    }
                });
                // Shown as a fragment through the support fragment manager with an empty tag.
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Sets the app typeface on the text labels only, then performs the screen's first
     * refreshValues.
     */
    private void setupTypefaces() {
        tvEnable.setTypeface(app.getDao().getTypeface());
        sizeTvTitle.setTypeface(app.getDao().getTypeface());
        tvSize.setTypeface(app.getDao().getTypeface());
        tvSizeExt.setTypeface(app.getDao().getTypeface());
        appearanceTvTitle.setTypeface(app.getDao().getTypeface());
        tvLabels.setTypeface(app.getDao().getTypeface());
        tvLabelsExt.setTypeface(app.getDao().getTypeface());
        colorTvTitle.setTypeface(app.getDao().getTypeface());

        refreshValues();
    }

    /**
     * Rebuilds the views from AppSettings. The switch is set before its label, and the label uses
     * the same isDockEnabled test as the switch listener, so both places show the same on/off text
     * for the stored state.
     */
    public void refreshValues() {
        swEnable.setChecked(AppSettings.getInstance().isDockEnabled());

        if (AppSettings.getInstance().isDockEnabled()) {
            tvEnable.setText((getString(R.string.on)));
        } else {
            tvEnable.setText((getString(R.string.off)));
        }

        cbLabels.setChecked(AppSettings.getInstance().isDockShowLabel());
        tvSizeExt.setText((getString(R.string.settings_dock_size_ext)) + " " + AppSettings.getInstance().getDockColumnCount());
        colorPanelView.setColor(AppSettings.getInstance().getDockBackgroundColor());
    }


    /**
     * setContentView must precede ButterKnife.bind so the views exist, and app must be set before
     * setupTypefaces. setupListeners comes last so the initial fill does not fire any listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_dock);
        ButterKnife.bind(this);
        app = (App) getApplication();

        setupTypefaces();
        setupListeners();
    }
}
