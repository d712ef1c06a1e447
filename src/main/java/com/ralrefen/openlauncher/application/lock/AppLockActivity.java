/*
 * Shows a lock screen in front of a locked app, named by the packageName and className extras, and
 * launches that app once the user proves their identity. refreshLockState picks PIN, pattern or
 * fingerprint input from the lock type setting. PIN and pattern input are checked against the
 * stored password. Fingerprint input goes through startFingerprint, which creates a key in the
 * Android keystore, prepares a cipher from it and starts authentication with a fresh
 * CancellationSignal. Every success path ends in unlockAndLaunch, which starts the target, can
 * also clear its lock in removeMode, and then cancels fingerprint listening and finishes.
 */
package com.ralrefen.openlauncher.application.lock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.OnPinCompleteListener;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.util.FingerprintAuthCallback;
import com.ralrefen.openlauncher.core.util.FingerprintListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;
import app.base.util.Logger;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

@SuppressLint("WrongConstant")
public class AppLockActivity extends androidx.appcompat.app.AppCompatActivity {

    public ImageView fingerImage, appIcon, settingsIcon;
    public KeyBoardPIN pinKeyboard;
    public TextViewExt appLabel;
    public TextView messageView;
    public PatternLockView patternLockView;
    public ConstraintLayout rootLayout;
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Set by createKey and read by initCipher, so createKey has to run first; otherwise initCipher
     * fails inside its try block and returns false.
     */
    private KeyStore keyStore;
    private Cipher cipher;
    private CancellationSignal cancellationSignal;
    /**
     * The component to launch after unlocking, read from the intent extras in onCreate and
     * onNewIntent.
     */
    private String packageName, className;
    /**
     * When true, a successful unlock also stores a lock value of 0 for the target app in the
     * database.
     */
    public boolean removeMode = false;

    /**
     * Builds an AES/CBC/PKCS7 cipher and sets it to encrypt with the key stored under the alias
     * created by createKey; any failure returns false, so the fingerprint attempt is not started.
     */
    @TargetApi(23)
    private boolean initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore.load(null);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey("AndroHub", null));
            return true;
        } catch (Exception e) {
            Logger.error("error cipherInit: " + e.getMessage());
            return false;
        }
    }

    /**
     * Each call generates a new AES key under the same alias. The key requires user
     * authentication, so the cipher can only be used through the fingerprint authentication it is
     * handed to.
     */
    @TargetApi(23)
    private boolean createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyStore.load(null);
            keyGenerator.init(new KeyGenParameterSpec.Builder("AndroHub", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            Logger.error("error generateKey: " + e.getMessage());
            return false;
        }
    }

    @SuppressLint("WrongConstant")
    private void refreshLockState() {
        try {
            // When the target is this launcher itself, the app icon and label are hidden and only
            // the message is shown.
            if (!packageName.equals(getPackageName())) {
                appIcon.setVisibility(View.VISIBLE);
                appLabel.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.INVISIBLE);
                // The app list is scanned for an entry whose package and class both match; if none
                // matches, the icon and label keep whatever they showed before.
                for (Object object : AppProvider.getAppManager().getApps()) {
                    if (object instanceof ItemInfo) {
                        ItemInfo itemInfo = (ItemInfo) object;
                        if (itemInfo.getPackageName().equals(packageName) && itemInfo.getClassName().equals(className)) {
                            appLabel.setText(itemInfo.getIconName());
                            appIcon.setImageDrawable(itemInfo.getIcon().getDrawable(Color.WHITE));
                            break;
                        }
                    }
                }
            } else {
                appIcon.setVisibility(View.GONE);
                appLabel.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                settingsIcon.setVisibility(View.GONE);
            }

            // Lock type 0 shows the PIN keyboard, 1 the pattern grid and 2 the fingerprint prompt,
            // which also starts listening; any other value only clears the message.
            if (AppProvider.getSettings().getLockType() == 0) {
                pinKeyboard.setVisibility(View.VISIBLE);
                fingerImage.setVisibility(View.GONE);
                messageView.setText(getString(R.string.security_pin_type));
                patternLockView.setVisibility(View.GONE);
            } else if (AppProvider.getSettings().getLockType() == 1) {
                pinKeyboard.setVisibility(View.GONE);
                fingerImage.setVisibility(View.GONE);
                messageView.setText(getString(R.string.security_pattern_draw));
                patternLockView.setVisibility(View.VISIBLE);
                patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                patternLockView.clearPattern();
            } else if (AppProvider.getSettings().getLockType() == 2) {
                pinKeyboard.setVisibility(View.GONE);
                messageView.setText(getString(R.string.security_finger_unlock));
                fingerImage.setVisibility(View.VISIBLE);
                patternLockView.setVisibility(View.GONE);
                startFingerprint();
            } else {
                messageView.setText("");
            }
        } catch (Exception e) {
            Logger.error("error refreshLockState: " + e.getMessage());
            cancelFingerprint();
            finish();
        }
    }

    /**
     * Can be called repeatedly; the signal is cancelled at most once and then dropped, and the
     * shimmer animation is stopped.
     */
    public void cancelFingerprint() {
        if (this.cancellationSignal != null) {
            if (!this.cancellationSignal.isCanceled()) {
                this.cancellationSignal.cancel();
            }
            this.cancellationSignal = null;
        }
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }
    }

    /**
     * Returns false below API 23, when either system service is missing, when there is no sensor
     * or enrolled fingerprint, or when key or cipher setup fails. The || chain runs createKey
     * before initCipher, which the cipher needs.
     */
    public boolean startFingerprint() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        final FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (keyguardManager == null || fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints() || !createKey() || !initCipher()) {
            return false;
        }
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
        FingerprintAuthCallback fingerprintAuthCallback = new FingerprintAuthCallback(this, new FingerprintListener() {
            // A recognised finger unlocks and launches the target; the other callbacks only show
            // the platform's text in the message view and ignore any exception while doing so.
            @Override
            public void onSuccess() {
                unlockAndLaunch();
            }

            @Override
            public void onHelp(String text) {
                try {
                    messageView.setText(text);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailed(String text) {
                try {
                    messageView.setText(text);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(int code, String text) {
                try {
                    messageView.setText(text);
                } catch (Exception ignored) {
                }
            }
        });
        // An attempt still running is cancelled first. Each attempt gets its own signal so
        // cancelFingerprint stops exactly this one.
        if (this.cancellationSignal != null) this.cancellationSignal.cancel();
        this.cancellationSignal = new CancellationSignal();
        fingerprintAuthCallback.startAuthentication(fingerprintManager, cryptoObject, cancellationSignal);
        return true;
    }

    /**
     * An installed target is started as a new task with the MAIN action on the exact component;
     * otherwise its store page is opened. Exceptions are ignored, but fingerprint listening is
     * always cancelled and the screen always finishes.
     */
    public void unlockAndLaunch() {
        try {
            if (AndroidUtils.isAppInstalled(this, packageName)) {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName(packageName, className);
                startActivity(intent);
            } else {
                AndroidUtils.openAppStore(this, packageName);
            }
            if (removeMode) {
                ((LauncherApplication) getApplication()).database.setAppLock(packageName, className, 0);
                Toast.makeText(this, getString(R.string.app_lock_unlock_to_remove_done), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
        cancelFingerprint();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because Android rejects a feature
        // request once the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_lock_pass);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        rootLayout = findViewById(R.id.activity_app_lock_pass_all);
        packageName = getIntent().getExtras().getString("packageName");
        className = getIntent().getExtras().getString("className");
        // Without both extras there is no app to unlock, so the screen closes at once.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            finish();
            return;
        }
        Logger.debug(packageName + " - " + className);
        settingsIcon = findViewById(R.id.activity_app_lock_pass_ivSettings);
        appIcon = findViewById(R.id.view_lock_screen_app_info_ivIcon);
        appLabel = findViewById(R.id.view_lock_screen_app_info_tvLabel);
        pinKeyboard = findViewById(R.id.keyboard);
        messageView = findViewById(R.id.view_lock_screen_password_tvMsg);
        fingerImage = findViewById(R.id.view_lock_screen_password_ivFinger);
        patternLockView = findViewById(R.id.view_lock_screen_password_patternLockView);
        // A matching PIN vibrates briefly and unlocks. A wrong one vibrates longer, resets the
        // keyboard and shows the error message.
        pinKeyboard.setKeyBoardPINListener(new OnPinCompleteListener() {
            @Override
            public void onPinComplete(String pin) {
                if (pin.equals(AppProvider.getSettings().getPassword())) {
                    AndroidUtils.vibrate(AppLockActivity.this, 100);
                    unlockAndLaunch();
                } else {
                    AndroidUtils.vibrate(AppLockActivity.this, 400);
                    pinKeyboard.reset(true);
                    messageView.setText(getString(R.string.security_pin_incorrect));
                }
            }
        });
        patternLockView.addPatternLockListener(new com.andrognito.patternlockview.listener.PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCleared() {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn pattern is turned into a string by the pattern library and compared
                // with the same password setting that the PIN check uses.
                if (com.andrognito.patternlockview.utils.PatternLockUtils.patternToString(patternLockView, pattern).equals(AppProvider.getSettings().getPassword())) {
                    AndroidUtils.vibrate(AppLockActivity.this, 100);
                    unlockAndLaunch();
                } else {
                    AndroidUtils.vibrate(AppLockActivity.this, 400);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    messageView.setText(getString(R.string.security_pattern_incorrect));
                }
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {
            }
        });
        refreshLockState();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for a new target; only non-empty extras replace the stored
        // values, so a missing one keeps the previous target.
        if (intent != null && intent.getExtras() != null) {
            if (!TextUtils.isEmpty(intent.getExtras().getString("packageName"))) {
                packageName = intent.getExtras().getString("packageName");
            }
            if (!TextUtils.isEmpty(intent.getExtras().getString("className"))) {
                className = intent.getExtras().getString("className");
            }
        }
        // Refreshing again also starts a new fingerprint attempt when the lock type is 2, and that
        // attempt cancels the earlier one.
        refreshLockState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops while the screen is not in the foreground.
        cancelFingerprint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fingerprint mode 1 starts listening whatever the lock type is, and the shimmer shows
        // only if that start succeeded. When refreshLockState has already started an attempt, this
        // call cancels it and replaces it.
        if (AppProvider.getSettings().getFingerprintMode() != 1) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        } else if (startFingerprint()) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        } else {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
        if (AppProvider.getSettings().isFullscreen() && rootLayout != null) {
            // The system UI flags are applied 100 ms later, and only while the root layout still
            // exists.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootLayout != null) {
                        // hide the system bars in immersive mode
                        rootLayout.setSystemUiVisibility(4871);
                    }
                }
            }, 100);
        }
    }

}
