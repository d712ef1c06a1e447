/*
 * Lets the user edit desktop settings and keeps every view in step with the AppSettings singleton.
 * onCreate inflates the layout, binds the views, fills them from AppSettings through
 * setupTypefaces and refreshValues, and only then attaches the handlers in setupListeners. A row
 * tap either flips a checkbox, whose change listener does the write, or opens a number or color
 * picker, whose callback writes the value and calls refreshValues to redraw.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;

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
 * Settings screen for the desktop grid size, fullscreen, page indicator, labels, contact search
 * and background color. Each change is written to AppSettings at once and marked for the
 * launcher restart with setApplyPending(true), so there is no separate save step.
 */
public class SettingsDesktop extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields through SettingsDesktop_ViewBinding, which
     * assigns them directly. That is why they are package-private. They are null before bind and
     * after unbind.
     */
    @BindView(R.id.activity_settings_desktop_background_colorPanelView)
    ColorPanelView colorPanelView;
    @BindView(R.id.activity_settings_desktop_background_tv)
    TextView tvBackground;
    @BindView(R.id.activity_settings_desktop_background_tv_ext)
    TextView tvBackgroundExt;
    @BindView(R.id.activity_settings_desktop_color_tvTitle)
    TextView colorTvTitle;
    @BindView(R.id.activity_settings_desktop_full_screen_tv_ext)
    TextView tvFullscreenExt;
    @BindView(R.id.activity_settings_desktop_full_screen_tv)
    TextView tvFullscreen;
    @BindView(R.id.activity_settings_desktop_indicator_tv_ext)
    TextView tvIndicatorExt;
    @BindView(R.id.activity_settings_desktop_indicator_tv)
    TextView tvIndicator;
    @BindView(R.id.activity_settings_desktop_labels_tv_ext)
    TextView tvLabelsExt;
    @BindView(R.id.activity_settings_desktop_labels_tv)
    TextView tvLabels;
    @BindView(R.id.activity_settings_desktop_size_rows_tv_ext)
    TextView tvRowsExt;
    @BindView(R.id.activity_settings_desktop_size_rows_tv)
    TextView tvRows;
    @BindView(R.id.activity_settings_desktop_size_columns_tv_ext)
    TextView tvColumnsExt;
    @BindView(R.id.activity_settings_desktop_size_columns_tv)
    TextView tvColumns;
    @BindView(R.id.activity_settings_desktop_appearance_tvTitle)
    TextView appearanceTvTitle;
    @BindView(R.id.activity_settings_desktop_size_tvTitle)
    TextView sizeTvTitle;
    @BindView(R.id.activity_settings_desktop_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_desktop_full_screen)
    RelativeLayout rlFullscreen;
    @BindView(R.id.activity_settings_desktop_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.activity_settings_desktop_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_desktop_search_contacts)
    RelativeLayout rlSearchContacts;
    @BindView(R.id.activity_settings_desktop_size_rows)
    LinearLayout llRows;
    @BindView(R.id.activity_settings_desktop_size_columns)
    LinearLayout llColumns;
    @BindView(R.id.activity_settings_desktop_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_desktop_labels_cb)
    AppCompatCheckBox cbLabels;
    @BindView(R.id.activity_settings_desktop_indicator_cb)
    AppCompatCheckBox cbIndicator;
    @BindView(R.id.activity_settings_desktop_full_screen_cb)
    AppCompatCheckBox cbFullscreen;
    @BindView(R.id.activity_settings_desktop_search_contacts_cb)
    AppCompatCheckBox cbSearchContacts;

    /**
     * Set in onCreate. setupTypefaces reads the typeface through it, so it must be assigned before
     * that call.
     */
    private App app;

    /**
     * Runs after refreshValues has already set the checkboxes, so filling them with stored values
     * does not fire these listeners or mark settings pending. CompoundButton only notifies on an
     * actual state change, so later refreshes stay silent as long as each box already matches its
     * stored value.
     */
    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Example: with 4 columns stored, the picker opens at 4 with bounds 2 and 6. Choosing 5
        // stores 5 and flags the change, and refreshValues shows the columns label, a space and 5.
        llColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberPickerDialog.show(SettingsDesktop.this, getString(R.string.settings_desktop_columns), 2, 6, AppSettings.getInstance().getDesktopColumnCount(), new IntValueListener() {
                    @Override
                    public void onValueSelected(int value) {
                        AppSettings.getInstance().setDesktopColumns(value);
                        AppSettings.getInstance().setApplyPending(true);
                        refreshValues();
                    }
                });
            }
        });
        // Same flow as the columns row, but the upper bound passed to the picker is 8 instead of
        // 6.
        llRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberPickerDialog.show(SettingsDesktop.this, getString(R.string.settings_desktop_rows), 2, 8, AppSettings.getInstance().getDesktopRowCount(), new IntValueListener() {
                    @Override
                    public void onValueSelected(int value) {
                        AppSettings.getInstance().setDesktopRows(value);
                        AppSettings.getInstance().setApplyPending(true);
                        refreshValues();
                    }
                });
            }
        });
        // Tapping the whole row flips the checkbox. The write happens only in the checkbox
        // listener, so a tap on the row and a tap on the box take one path.
        rlFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbFullscreen.setChecked(!cbFullscreen.isChecked());
            }
        });
        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDesktopFullscreen(isChecked);
                AppSettings.getInstance().setApplyPending(true);
            }
        });
        // The indicator and labels rows follow the same pattern: the row flips the box, and the
        // box listener stores and flags the value.
        rlIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIndicator.setChecked(!cbIndicator.isChecked());
            }
        });
        cbIndicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDesktopShowPositionIndicator(isChecked);
                AppSettings.getInstance().setApplyPending(true);
            }
        });
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDesktopShowLabel(isChecked);
                AppSettings.getInstance().setApplyPending(true);
            }
        });
        rlSearchContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSearchContacts.setChecked(!cbSearchContacts.isChecked());
            }
        });

        // Stores the flag but does not call setApplyPending. When the box is turned on without
        // READ_CONTACTS granted, a dialog asks whether to request it. Choosing No only closes it
        // and leaves the setting stored as enabled. Turning the box off never shows the dialog.
        cbSearchContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setEnableSearchContacts(isChecked);

                // Contact search needs the contacts permission, so offer to request it
                if (isChecked && androidx.core.content.ContextCompat.checkSelfPermission(SettingsDesktop.this, Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsDesktop.this);
                    builder.setTitle(getString(R.string.settings_desktop_appearance_search_contacts));
                    builder.setMessage(getString(R.string.settings_desktop_appearance_search_contacts_msg_dialog));
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // The answer to this request arrives in the activity's permission-result
                    // callback under request code 1256.
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SettingsDesktop.this, new String[]{Manifest.permission.READ_CONTACTS},
                                    1256);
                        }
                    });
                    // Back or an outside tap cannot dismiss it, so one of the two buttons must be
                    // pressed.
                    builder.setCancelable(false);
                    builder.create().show();
                }


            }
        });
        // Opens the preset color dialog with the stored background color preselected. Custom
        // colors, shades and an alpha slider are allowed, so the stored int can carry
        // transparency. Dismissing without a choice changes nothing. A selection is stored,
        // flagged and shown in colorPanelView by refreshValues.
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorPickerDialog = ColorPickerDialog.newBuilder();
                colorPickerDialog.setDialogType(ColorPickerDialog.TYPE_PRESETS);
                colorPickerDialog.setDialogTitle(R.string.settings_desktop_colors_background);
                colorPickerDialog.setColorShape(ColorShape.CIRCLE);
                colorPickerDialog.setPresets(ColorPickerDialog.MATERIAL_COLORS);
                colorPickerDialog.setAllowPresets(true);
                colorPickerDialog.setAllowCustom(true);
                colorPickerDialog.setShowAlphaSlider(true);
                colorPickerDialog.setShowColorShades(true);
                colorPickerDialog.setColor(AppSettings.getInstance().getDesktopBackgroundColor());
                ColorPickerDialog dialog = colorPickerDialog.create();
                dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onDialogDismissed(int dialogId) {

                    }

                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        AppSettings.getInstance().setDesktopBackgroundColor(color);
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
     * Applies the app's typeface to the titles and text labels only; the checkboxes and
     * colorPanelView get none. It ends with refreshValues, so this is also where the screen first
     * gets its stored values.
     */
    private void setupTypefaces() {
        sizeTvTitle.setTypeface(app.getDao().getTypeface());
        appearanceTvTitle.setTypeface(app.getDao().getTypeface());
        colorTvTitle.setTypeface(app.getDao().getTypeface());

        tvColumns.setTypeface(app.getDao().getTypeface());
        tvColumnsExt.setTypeface(app.getDao().getTypeface());
        tvRows.setTypeface(app.getDao().getTypeface());
        tvRowsExt.setTypeface(app.getDao().getTypeface());
        tvFullscreen.setTypeface(app.getDao().getTypeface());
        tvFullscreenExt.setTypeface(app.getDao().getTypeface());
        tvIndicator.setTypeface(app.getDao().getTypeface());
        tvIndicatorExt.setTypeface(app.getDao().getTypeface());
        tvLabels.setTypeface(app.getDao().getTypeface());
        tvLabelsExt.setTypeface(app.getDao().getTypeface());

        tvBackground.setTypeface(app.getDao().getTypeface());
        tvBackgroundExt.setTypeface(app.getDao().getTypeface());

        refreshValues();
    }

    /**
     * Redraws the views from AppSettings, so what is shown always comes from the stored settings.
     * It runs at create time and after each picker choice. Checkbox toggles do not call it because
     * the box already shows the new value. Counts appear as the label string, a space and the
     * number, for example the rows label followed by 6.
     */
    public void refreshValues() {
        tvColumnsExt.setText((getString(R.string.settings_desktop_columns_size)) + " " + AppSettings.getInstance().getDesktopColumnCount());
        tvRowsExt.setText((getString(R.string.settings_desktop_rows_size)) + " " + AppSettings.getInstance().getDesktopRowCount());
        cbFullscreen.setChecked(AppSettings.getInstance().isFullscreen());
        cbIndicator.setChecked(AppSettings.getInstance().isDesktopShowIndicator());
        cbLabels.setChecked(AppSettings.getInstance().isDesktopShowLabel());
        colorPanelView.setColor(AppSettings.getInstance().getDesktopBackgroundColor());
        cbSearchContacts.setChecked(AppSettings.getInstance().isEnableSearchContacts());
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind, which looks the views
     * up in the inflated layout. app must be set before setupTypefaces uses it. setupListeners
     * comes last so the initial refresh does not trigger the change listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_desktop);
        ButterKnife.bind(this);
        app = (App) getApplication();

        setupTypefaces();
        setupListeners();
    }

}
