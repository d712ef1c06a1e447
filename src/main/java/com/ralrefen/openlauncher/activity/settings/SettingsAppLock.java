/*
 * Builds the app-lock settings screen and writes each change straight to AppSettings or the app
 * database as the user makes it. The switch, the extra-fingerprint checkbox and each app row write
 * their own value directly. The PIN and pattern radio buttons instead show the keyboard or the
 * pattern view, whose completion listeners pass the entered code and its style to saveCode. The
 * fingerprint button is the exception, storing style 2 at once with no code. tvMsg, keyboard and
 * patternLockView are shared by these listeners, which show one input at a time and report the
 * result in tvMsg.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.OnPinCompleteListener;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.database.AppDatabase;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.List;

import app.base.activity.BaseActivity;

/**
 * The app-lock settings: the switch, the unlock style (0 PIN, 1 pattern, 2 fingerprint) with its
 * code, the extra fingerprint unlock, and which apps are locked. A new style is stored only once
 * its code has been entered, so a style never stands without its code.
 */
public class SettingsAppLock extends BaseActivity {

    private TextView tvMsg;
    private KeyBoardPIN keyboard;
    private PatternLockView patternLockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_app_lock);
        final AppSettings settings = AppSettings.getInstance();
        tvMsg = findViewById(R.id.activity_settings_app_lock_tvMsg);
        keyboard = findViewById(R.id.activity_settings_app_lock_keyboard);
        patternLockView = findViewById(R.id.activity_settings_app_lock_patternLockView);

        SwitchCompat swEnable = findViewById(R.id.activity_settings_app_lock_swEnable);
        // The stored value is set before the listener is attached, so this initial setChecked does
        // not write the setting back. The same order is kept for the fingerprint box and every app
        // row.
        swEnable.setChecked(settings.isAppLockEnabled());
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setAppLockEnabled(isChecked);
            }
        });

        // Fingerprint is offered only where a sensor with an enrolled finger exists, so a locked
        // app can always be opened again.
        boolean hasFingerprint = false;
        // FingerprintManager exists from API 23; below that hasFingerprint stays false and both
        // fingerprint controls are disabled.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            hasFingerprint = fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        }
        RadioButton rbPin = findViewById(R.id.activity_settings_app_lock_rbPin);
        RadioButton rbPattern = findViewById(R.id.activity_settings_app_lock_rbPattern);
        RadioButton rbFinger = findViewById(R.id.activity_settings_app_lock_rbFinger);
        CheckBox cbFinger = findViewById(R.id.activity_settings_app_lock_cbFinger);
        rbFinger.setEnabled(hasFingerprint);
        cbFinger.setEnabled(hasFingerprint);
        // One of the three buttons is checked only when the stored type is 0, 1 or 2; any other
        // value leaves all of them clear.
        rbPin.setChecked(settings.getLockType() == 0);
        rbPattern.setChecked(settings.getLockType() == 1);
        rbFinger.setChecked(settings.getLockType() == 2);
        cbFinger.setChecked(settings.getFingerprintMode() == 1);
        cbFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores 1 and unchecked stores -1. The box reads back as checked only for
                // 1, so any other stored value shows it clear.
                settings.setAppLockUsingFingerprint(isChecked ? 1 : -1);
            }
        });

        // A tap on a style asks for its new code, also when that style is already the chosen one.
        rbPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                patternLockView.setVisibility(View.GONE);
                keyboard.reset(false);
                keyboard.setVisibility(View.VISIBLE);
                tvMsg.setText(R.string.settings_app_lock_new_pin);
            }
        });
        rbPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.setVisibility(View.GONE);
                patternLockView.clearPattern();
                patternLockView.setVisibility(View.VISIBLE);
                tvMsg.setText(R.string.settings_app_lock_new_pattern);
            }
        });
        rbFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.setVisibility(View.GONE);
                patternLockView.setVisibility(View.GONE);
                // Stored immediately, unlike the PIN and pattern styles, and the stored password
                // is left as it was.
                settings.setStyleAppLock(2);
                tvMsg.setText(R.string.settings_app_lock_saved);
            }
        });
        keyboard.setKeyBoardPINListener(new OnPinCompleteListener() {
            @Override
            public void onPinComplete(String pin) {
                keyboard.reset(false);
                saveCode(0, pin);
            }
        });
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // patternToString turns the drawn dots into a string of their ids, kept in the
                // same password field a PIN uses.
                saveCode(1, PatternLockUtils.patternToString(patternLockView, pattern));
            }

            @Override
            public void onCleared() {
            }
        });

        // One row per launchable app; checking it locks the app, unchecking unlocks it.
        final AppDatabase database = ((LauncherApplication) getApplication()).database;
        LinearLayout llApps = findViewById(R.id.activity_settings_app_lock_llApps);
        // getApps yields plain objects; only ItemInfo entries get a row, and anything else is
        // skipped.
        for (Object object : AppProvider.getAppManager().getApps()) {
            if (object instanceof ItemInfo) {
                final ItemInfo app = (ItemInfo) object;
                CheckBox cbApp = (CheckBox) getLayoutInflater().inflate(R.layout.activity_settings_app_lock_item, llApps, false);
                cbApp.setText(app.getIconName());
                // The lookup is keyed by package and class name, so two activities of one package
                // are locked separately.
                cbApp.setChecked(database.isAppLocked(app.getPackageName(), app.getClassName()));
                cbApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Lock state is written as 1 for locked and 0 for unlocked.
                        database.setAppLock(app.getPackageName(), app.getClassName(), isChecked ? 1 : 0);
                    }
                });
                llApps.addView(cbApp);
            }
        }
    }

    /**
     * Stores the code (the PIN digits or the pattern's dot ids) and then its style.
     */
    private void saveCode(int style, String code) {
        // PIN and pattern share this one password field, so saving a pattern replaces an earlier
        // PIN and the other way round.
        AppSettings.getInstance().setPassword(code);
        AppSettings.getInstance().setStyleAppLock(style);
        tvMsg.setText(R.string.settings_app_lock_saved);
    }
}
