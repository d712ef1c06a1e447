/*
 * Draws a full-screen lock screen as a custom view: a top panel with status icons, a notification
 * list and flashlight and camera shortcuts, and under it a code panel for PIN, pattern or
 * fingerprint entry. Vertical drags go through handleTouchDrag, which moves the top panel up and
 * slides the code panel in, and showPanel or hidePanel then finish the motion with animations that
 * keep both panels, the blur image and the black overlay in step, guarded by the animating flag. A
 * matching PIN or pattern, a fingerprint success, opening the camera, or a swipe with no usable
 * security is reported through unlockCallback. The caller refreshes content through updateStatus,
 * refreshStatus and loadNotifications. onWindowFocusChanged restarts fingerprint listening through
 * setupFinger, which creates a keystore key and a cipher before it starts authentication.
 */
package com.ralrefen.openlauncher.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.adapter.NotificationAdapter;
import com.ralrefen.openlauncher.adapter.NotificationListener;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.OnPinCompleteListener;
import com.ralrefen.openlauncher.core.util.FingerprintAuthCallback;
import com.ralrefen.openlauncher.core.util.FingerprintListener;
import com.ralrefen.openlauncher.holder.NotificationGroup;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.FlashlightHelper;
import com.ralrefen.openlauncher.util.NotificationSwipeCallback;
import com.ralrefen.openlauncher.util.SpaceItemDecoration;
import com.ralrefen.openlauncher.util.WallpaperUtils;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.base.util.AndroidUtils;
import app.base.util.DeviceSettings;
import app.base.util.Logger;

/**
 * The whole UI is built in the constructor, so an instance is ready to show as soon as it exists.
 * Its state lives in a few fields: the panel position in the views' translation and alpha, whether
 * a panel animation is running in animating, and whether fingerprint authentication is active in
 * fingerprintListening.
 */
@SuppressLint({"WrongConstant"})
public class LockScreenNew extends RelativeLayout {
    // Kept so the scroll listener can ask which item is first visible and decide whether the
    // flashlight and camera icons show.
    public LinearLayoutManager linearLayoutManager;
    // Bouncing hint animation for tvBottom. It is loaded near the end of initViews, after the
    // adapter observer is registered; the hint runner that uses it only runs through postDelayed,
    // so it is loaded by the time it is needed.
    public Animation upDownAnimation;
    // Animator of whichever shortcut icon, flashlight or camera, was pressed last. The ACTION_UP
    // and ACTION_CANCEL branches of both touch listeners act on this shared value.
    public ViewPropertyAnimator iconAnimator;
    // These two list objects are handed to the adapter in initViews. loadNotifications clears and
    // refills them in place and then asks the adapter to refresh, so replacing them with new lists
    // would break that link. Recent notifications go here, older ones are grouped by package in
    // notificationGroups.
    public ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    public ArrayList<NotificationGroup> notificationGroups = new ArrayList<>();
    public NotificationAdapter notificationAdapter = null;
    // Set to true when a showPanel or hidePanel animation starts. While it is true,
    // handleTouchDrag refuses a new ACTION_DOWN, so a drag cannot begin in the middle of a snap
    // animation.
    public boolean animating = false;
    // True only after setupFinger has started a fingerprint session, and set back to false by
    // cancelFingerprint or by any setup failure. hidePanel reads it to decide whether fingerprint
    // style can hold the screen or must let the swipe through.
    public boolean fingerprintListening = false;
    // The views below are injected by ButterKnife.bind in initViews and stay null until that call.
    @BindView(R.id.view_lock_screen_main_ivFlashlight)
    ImageView ivFlashlight;
    @BindView(R.id.view_lock_screen_main_ivCamera)
    ImageView ivCamera;
    @BindView(R.id.view_lock_screen_new_ivBg)
    ImageView ivBg;
    @BindView(R.id.view_lock_screen_new_ivBgBlur)
    ImageView ivBlur;
    @BindView(R.id.view_lock_screen_main)
    RelativeLayout rlMain;
    @BindView(R.id.view_lock_screen_new_ivTaiTho)
    ImageView ivTaiTho;
    @BindView(R.id.view_lock_screen_new_status_bar_ivBattery)
    ImageView ivBattery;
    @BindView(R.id.view_lock_screen_new_status_bar_ivWifi)
    ImageView ivWifi;
    @BindView(R.id.view_lock_screen_new_status_bar_ivSignal)
    ImageView ivSignal;
    @BindView(R.id.view_lock_screen_new_status_bar_tvBattery)
    TextViewExt tvBattery;
    @BindView(R.id.view_lock_screen_new_tvNetwork)
    TextViewExt tvNetwork;
    @BindView(R.id.view_lock_screen_new_status_bar_tvMobileData)
    TextViewExt tvMobileData;
    @BindView(R.id.view_lock_screen_main_rcView)
    RecyclerView rcView;
    @BindView(R.id.view_lock_screen_new_viewBottom)
    View viewBottom;
    @BindView(R.id.view_lock_screen_new_tvBottom)
    TextViewExt tvBottom;
    @BindView(R.id.view_lock_screen_new_viewBlack)
    View viewBlack;
    @BindView(R.id.view_lock_screen_code_ivLock)
    ImageView ivLock;
    @BindView(R.id.view_lock_screen_code_tvMsg)
    TextView tvMsg;
    @BindView(R.id.view_lock_screen_code_ivFinger)
    ImageView ivFinger;
    @BindView(R.id.view_lock_screen_code_keyboard)
    KeyBoardPIN keyboard;
    @BindView(R.id.view_lock_screen_code_patternLockView)
    PatternLockView patternLockView;
    @BindView(R.id.view_lock_screen_code)
    ConstraintLayout constraintLayoutCode;
    // Handle for the fingerprint session in progress. It is null when no session runs, and
    // cancelFingerprint cancels it and clears it.
    private CancellationSignal fingerprintCancelSignal;
    // Cipher built by initCipher around the keystore key, wrapped in a CryptoObject for
    // fingerprint authentication.
    private Cipher cipher;
    // Assigned only in createKey, so initCipher depends on createKey having run first.
    private KeyStore keyStore;
    // Raw screen Y of the ACTION_DOWN that started the current drag. Every ACTION_MOVE measures
    // its offset from this point.
    private float touchStartY;
    // Shows the bottom hint only while all notification rows fit into the free space
    private Runnable bottomVisibilityUpdater = new Runnable() {
        // Works out the space left for rows as the main panel height minus an 11 dp margin, minus
        // two tvBottom heights, minus the spacing around each attached row, minus each row's
        // height. The hint hides as soon as that remainder reaches zero. Only views the
        // RecyclerView has attached are counted, not every adapter item. Any exception thrown
        // during the measurement is swallowed and the hint keeps its current state.
        public void run() {
            try {
                // Example: on a display where 11 dp is 33 px, a 1800 px panel and a 50 px tvBottom
                // give 1800 - 33 - 100 = 1667 px to start with.
                int recyclerViewHeight = (LockScreenNew.this.rlMain.getHeight() - AndroidUtils.dpToPx(LockScreenNew.this.getContext(), 11)) - (LockScreenNew.this.tvBottom.getHeight() * 2);
                if (LockScreenNew.this.rcView.getChildCount() > 0) {
                    // Each row is charged the item spacing twice, once above and once below. Three
                    // rows with a 10 px padding therefore take 60 px, leaving 1607 px in the
                    // example.
                    recyclerViewHeight -= (LockScreenNew.this.rcView.getChildCount() * 2) * LockScreenNew.this.getResources().getDimensionPixelOffset(R.dimen.padding_rcView);
                }
                boolean visible = true;
                // The index only advances while space remains, so the loop ends at the first row
                // that runs out of room. Example: rows of 500 px leave 1107, 607 and then 107, so
                // the hint stays visible.
                for (int index = 0; index < LockScreenNew.this.rcView.getChildCount(); ) {
                    recyclerViewHeight -= LockScreenNew.this.rcView.getChildAt(index).getHeight();
                    if (recyclerViewHeight > 0) {
                        index++;
                    } else {
                        visible = false;
                        break;
                    }
                }
                // The animation starts only when none is attached, so a repeat run does not
                // restart the bounce.
                if (visible) {
                    if (LockScreenNew.this.tvBottom.getVisibility() != View.VISIBLE) {
                        LockScreenNew.this.tvBottom.setVisibility(View.VISIBLE);
                    }
                    if (LockScreenNew.this.tvBottom.getAnimation() == null) {
                        LockScreenNew.this.tvBottom.startAnimation(LockScreenNew.this.upDownAnimation);
                    }
                } else {
                    if (LockScreenNew.this.tvBottom.getAnimation() != null) {
                        LockScreenNew.this.tvBottom.clearAnimation();
                    }
                    if (LockScreenNew.this.tvBottom.getVisibility() != View.GONE) {
                        LockScreenNew.this.tvBottom.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    // Which state a drag began in: true when the top panel was in place at ACTION_DOWN, false when
    // it had been pushed up and the code panel was showing.
    private boolean panelOpen = true;
    // Told of each unlock condition: a correct code, a fingerprint success, the camera being
    // opened, or a swipe when no security applies. Every call site checks it for null.
    public StatusBarCallback unlockCallback;

    // The callback is stored before initViews so the listeners it installs can reach it. The
    // listeners read the field when an event arrives, not when they are installed.
    public LockScreenNew(Context context, StatusBarCallback unlockCallback) {
        super(context);
        this.unlockCallback = unlockCallback;
        initViews();
    }

    // Returns false when any step fails, and setupFinger then turns fingerprint unlocking off. The
    // encrypt-mode cipher is only needed to build the CryptoObject for the fingerprint session.
    @TargetApi(23)
    private boolean initCipher() {
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Reloads keyStore, which createKey assigned. If createKey did not run first, this
            // call throws and is caught below.
            this.keyStore.load(null);
            this.cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) this.keyStore.getKey("AndroHub", null));
            return true;
        } catch (Exception e) {
            WallpaperUtils.logError("error cipherInit", e);
            return false;
        }
    }

    @TargetApi(23)
    private boolean createKey() {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            this.keyStore.load(null);
            // The key's block mode and padding must match the cipher transformation, otherwise
            // cipher.init in initCipher fails.
            keyGenerator.init(new KeyGenParameterSpec.Builder("AndroHub", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            WallpaperUtils.logError("error generateKey ", e);
            return false;
        }
    }

    // Reduces the TelephonyManager network type code to a short label shown next to the signal
    // icon. The listed codes map to E or H, and any code not listed, as well as the listed LTE
    // codes, gives LTE. If the service call fails, the result is N/A.
    private String getNetworkGeneration(Context context) {
        try {
            switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return "E";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return "H";
                case 13:
                case 18:
                case 19:
                    return "LTE";
                default:
                    return "LTE";
            }
        } catch (Exception e) {
            return "N/A";
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initViews() {
        View view = RelativeLayout.inflate(getContext(), R.layout.view_lock_screen_new, null);
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this, view);
        this.notificationAdapter = new NotificationAdapter(getContext(), this.notifications, this.notificationGroups, new NotificationListener() {
            // Fires the notification's content intent, then moves to the code panel and removes
            // the notification from the system. If sending throws, the later steps are skipped and
            // only a warning is logged, so the notification stays.
            public void onNotificationClick(StatusBarNotification notification) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && notification.getNotification().contentIntent != null) {
                        notification.getNotification().contentIntent.send();
                    }
                    LockScreenNew.this.hidePanel();
                    // On Lollipop and later the notification is removed by its key, and on older
                    // versions by package, tag and id. Both calls go through the static service
                    // instance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        NotificationServiceCustom.instance.cancelNotification(notification.getKey());
                    } else {
                        NotificationServiceCustom.instance.cancelNotification(notification.getPackageName(), notification.getTag(), notification.getId());
                    }
                } catch (Exception e) {
                    Logger.warn("error send pending intent: " + e.getMessage());
                }
            }

            // Opens system settings only when an activity can handle the intent, but moves to the
            // code panel either way.
            public void onSettingsClick() {
                Intent intent = new Intent("android.settings.SETTINGS");
                if (intent.resolveActivity(LockScreenNew.this.getContext().getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LockScreenNew.this.getContext().startActivity(intent);
                }
                LockScreenNew.this.hidePanel();
            }

            public void onScrollToPosition(int position) {
                try {
                    LockScreenNew.this.rcView.scrollToPosition(position);
                } catch (Exception e) {
                }
            }
        });
        this.notificationAdapter.setShowSettings(false);
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        this.rcView.setLayoutManager(this.linearLayoutManager);
        this.rcView.setAdapter(this.notificationAdapter);
        // The same padding_rcView dimension is charged twice per row in the bottom hint
        // measurement, so the spacing and that measurement stay tied to one resource.
        this.rcView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.padding_rcView)));
        this.rcView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // All four item animations last 500 ms. The bottom hint check runs 120 ms after an adapter
        // change, so it may measure rows that are still animating.
        this.rcView.getItemAnimator().setAddDuration(500);
        this.rcView.getItemAnimator().setRemoveDuration(500);
        this.rcView.getItemAnimator().setMoveDuration(500);
        this.rcView.getItemAnimator().setChangeDuration(500);
        // When scrolling settles, the bottom drag strip grows to 60 dp once the list can no longer
        // scroll down and shrinks to 40 dp otherwise. During scrolling, the shortcut icons are
        // shown only while the first item is visible.
        this.rcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) LockScreenNew.this.viewBottom.getLayoutParams();
                    // canScrollVertically(1) is false when the list is already at its bottom end.
                    if (!recyclerView.canScrollVertically(1)) {
                        layoutParams.height = AndroidUtils.dpToPx(LockScreenNew.this.getContext(), 60);
                    } else {
                        layoutParams.height = AndroidUtils.dpToPx(LockScreenNew.this.getContext(), 40);
                    }
                    LockScreenNew.this.viewBottom.setLayoutParams(layoutParams);
                } catch (Exception e2) {
                }
            }

            @SuppressLint({"WrongConstant"})
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 visible means the list is scrolled to the top, and only then do the
                // flashlight and camera icons appear.
                if (LockScreenNew.this.linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (LockScreenNew.this.ivFlashlight.getVisibility() != View.VISIBLE) {
                        LockScreenNew.this.ivFlashlight.setVisibility(View.VISIBLE);
                    }
                    if (LockScreenNew.this.ivCamera.getVisibility() != View.VISIBLE) {
                        LockScreenNew.this.ivCamera.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                if (LockScreenNew.this.ivFlashlight.getVisibility() != View.GONE) {
                    LockScreenNew.this.ivFlashlight.setVisibility(View.GONE);
                }
                if (LockScreenNew.this.ivCamera.getVisibility() != View.GONE) {
                    LockScreenNew.this.ivCamera.setVisibility(View.GONE);
                }
            }
        });
        // Swipe handling for notification rows goes to NotificationSwipeCallback, which is given
        // the adapter.
        new ItemTouchHelper(new NotificationSwipeCallback(this.notificationAdapter)).attachToRecyclerView(this.rcView);
        // Posted so it runs after layout, when getHeight is real. Shifting the code panel down by
        // its own height keeps it just below the visible area until a drag pulls it up.
        this.constraintLayoutCode.post(new Runnable() {
            public void run() {
                if (LockScreenNew.this.constraintLayoutCode != null) {
                    LockScreenNew.this.constraintLayoutCode.setTranslationY((float) LockScreenNew.this.constraintLayoutCode.getHeight());
                }
            }
        });
        // A complete PIN is compared with the stored passcode. A match gives a short 100 ms
        // vibration, clears the keys and notifies unlockCallback. A mismatch gives a 400 ms
        // vibration, resets the keyboard with true and shows the incorrect-PIN text.
        this.keyboard.setKeyBoardPINListener(new OnPinCompleteListener() {
            public void onPinComplete(String pin) {
                if (pin.equals(AppSettings.getInstance().getContentPasscode())) {
                    AndroidUtils.vibrate(LockScreenNew.this.getContext(), 100);
                    LockScreenNew.this.keyboard.reset(false);
                    Logger.debug("onDone keyboard");
                    if (LockScreenNew.this.unlockCallback != null) {
                        LockScreenNew.this.unlockCallback.onUpdate();
                        return;
                    }
                    return;
                }
                AndroidUtils.vibrate(LockScreenNew.this.getContext(), 400);
                LockScreenNew.this.keyboard.reset(true);
                LockScreenNew.this.tvMsg.setText(LockScreenNew.this.getContext().getString(R.string.security_pin_incorrect));
            }
        });
        // The drawn pattern is turned into a string by PatternLockUtils and compared with the same
        // stored passcode the PIN path uses. A match clears the pattern and notifies
        // unlockCallback. A mismatch marks the pattern as wrong and shows the incorrect-pattern
        // text.
        this.patternLockView.addPatternLockListener(new PatternLockViewListener() {
            public void onComplete(List<PatternLockView.Dot> pattern) {
                if (PatternLockUtils.patternToString(LockScreenNew.this.patternLockView, pattern).equals(AppSettings.getInstance().getContentPasscode())) {
                    AndroidUtils.vibrate(LockScreenNew.this.getContext(), 100);
                    LockScreenNew.this.patternLockView.clearPattern();
                    Logger.debug("onComplete pattern");
                    if (LockScreenNew.this.unlockCallback != null) {
                        LockScreenNew.this.unlockCallback.onUpdate();
                        return;
                    }
                    return;
                }
                AndroidUtils.vibrate(LockScreenNew.this.getContext(), 400);
                LockScreenNew.this.patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                LockScreenNew.this.tvMsg.setText(LockScreenNew.this.getContext().getString(R.string.security_pattern_incorrect));
            }

            public void onProgress(List<PatternLockView.Dot> list) {
            }

            public void onStarted() {
            }

            public void onCleared() {
            }
        });
        // Chooses which code controls to show from the current security settings before the view
        // is first displayed.
        resetCodeScreen();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivTaiTho.getLayoutParams();
        // The notch image is sized to half the screen width.
        layoutParams1.width = App.getInstance2().getScreenWidth() / 2;
        ivTaiTho.setLayoutParams(layoutParams1);
        ivTaiTho.setImageResource(R.drawable.ip_taitho);
        // The bottom strip hands its touches to the same drag handler as onTouchEvent, so a drag
        // that starts on the strip moves the panels too.
        viewBottom.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return LockScreenNew.this.handleTouchDrag(event);
            }
        });
        // Only whole-data changes and insertions reschedule the bottom hint check. Other adapter
        // events, such as removals, do not trigger it.
        notificationAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                super.onChanged();
                LockScreenNew.this.scheduleBottomUpdate();
            }

            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                LockScreenNew.this.scheduleBottomUpdate();
            }
        });
        this.upDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.up_down);
        // Holding the icon makes it grow to 1.1x over 240 ms. If the hold lasts until the growth
        // ends, the flashlight toggles. Releasing earlier cancels the growth and can show a hint
        // asking for a long press. Returning true keeps the following ACTION_UP coming to this
        // listener.
        this.ivFlashlight.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    LockScreenNew.this.iconAnimator = LockScreenNew.this.ivFlashlight.animate();
                    LockScreenNew.this.iconAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                            // Reaching the end of the 240 ms growth counts as a long press. The
                            // hint toast appears only if the device setting asks for it, then the
                            // phone vibrates and the flashlight state flips.
                            if (DeviceSettings.isLongPressHintEnabled()) {
                                Toast.makeText(LockScreenNew.this.getContext(), LockScreenNew.this.getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                            }
                            AndroidUtils.vibrate(LockScreenNew.this.getContext(), 60);
                            // The listener is cleared before the shrink starts, so the end of the
                            // shrink does not run this toggle a second time.
                            LockScreenNew.this.iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                            // The current flash state decides the direction, and the icon is
                            // updated to match the new state.
                            if (FlashlightHelper.isFlashOn(LockScreenNew.this.getContext())) {
                                FlashlightHelper.turnOff(LockScreenNew.this.getContext());
                                LockScreenNew.this.ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_off);
                                return;
                            }
                            FlashlightHelper.turnOn(LockScreenNew.this.getContext());
                            LockScreenNew.this.ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_on);
                        }

                        public void onAnimationCancel(Animator animation) {
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // The listener is swapped before cancel(). A growth that is still running then
                    // reports its cancel to this hint listener, so a short tap can show the
                    // long-press hint instead of toggling.
                    LockScreenNew.this.iconAnimator.setListener(new Animator.AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                        }

                        public void onAnimationCancel(Animator animation) {
                            if (DeviceSettings.isShortTapHintEnabled()) {
                                Toast.makeText(LockScreenNew.this.getContext(), LockScreenNew.this.getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                            }
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    LockScreenNew.this.iconAnimator.cancel();
                    // The listener is cleared again so the shrink back to 1x triggers neither the
                    // hint nor the toggle.
                    LockScreenNew.this.iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                }
                return true;
            }
        });
        // Uses the same press-and-hold pattern as the flashlight, but a completed hold opens the
        // camera.
        this.ivCamera.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    LockScreenNew.this.iconAnimator = LockScreenNew.this.ivCamera.animate();
                    LockScreenNew.this.iconAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                            if (DeviceSettings.isLongPressHintEnabled()) {
                                Toast.makeText(LockScreenNew.this.getContext(), LockScreenNew.this.getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                            }
                            AndroidUtils.vibrate(LockScreenNew.this.getContext(), 60);
                            LockScreenNew.this.iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                            // On Marshmallow and later, a missing camera permission is requested
                            // through the launcher activity, and the panel moves to the code
                            // screen. If no launcher activity instance exists, nothing happens.
                            // The camera is not opened in either case.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && ContextCompat.checkSelfPermission(LockScreenNew.this.getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                if (LauncherActivity.instance != null) {
                                    ActivityCompat.requestPermissions(LauncherActivity.instance, new String[]{"android.permission.CAMERA"}, 1255);
                                    LockScreenNew.this.hidePanel();
                                }
                                return;
                            }
                            // unlockCallback is notified before the capture activity starts as a
                            // new task. If no app can handle the capture intent, a not-supported
                            // toast is shown instead.
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            if (intent.resolveActivity(LockScreenNew.this.getContext().getPackageManager()) != null) {
                                Logger.debug("open camera keyboard");
                                if (LockScreenNew.this.unlockCallback != null) {
                                    LockScreenNew.this.unlockCallback.onUpdate();
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                LockScreenNew.this.getContext().startActivity(intent);
                                // When security is on with a non-empty passcode and OverlayService
                                // is running, its screenLocked flag is set. In every other case
                                // the flag is left unchanged.
                                if (AppSettings.getInstance().isLockScreenSecurityEnable() && !AppSettings.getInstance().getContentPasscode().isEmpty() && OverlayService.sInstance != null) {
                                    OverlayService.sInstance.screenLocked = true;
                                    return;
                                }
                                return;
                            }
                            Toast.makeText(LockScreenNew.this.getContext(), LockScreenNew.this.getContext().getString(R.string.lock_screen_do_not_support_camera), Toast.LENGTH_SHORT).show();
                        }

                        public void onAnimationCancel(Animator animation) {
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    LockScreenNew.this.iconAnimator.setListener(new Animator.AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                        }

                        public void onAnimationCancel(Animator animation) {
                            if (DeviceSettings.isShortTapHintEnabled()) {
                                Toast.makeText(LockScreenNew.this.getContext(), LockScreenNew.this.getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                            }
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    LockScreenNew.this.iconAnimator.cancel();
                    LockScreenNew.this.iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                }
                return true;
            }
        });
    }

    // Returns false when the mobile network info is missing or the query throws, as well as when
    // it is not connected.
    private boolean isMobileDataConnected() {
        boolean _isMobileDataConnected = false;
        try {
            _isMobileDataConnected = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        } catch (Exception e) {
        }
        return _isMobileDataConnected;
    }

    // Any exception from the connectivity query, including a missing Wi-Fi entry, gives false.
    private boolean isWifiConnected() {
        boolean _isWifiConnected = false;
        try {
            return ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        } catch (Exception e) {
            return _isWifiConnected;
        }
    }

    // Animates the top panel back to its resting place at full opacity. Each frame keeps the code
    // panel exactly one panel height below it and fades the blur, black overlay and code panel as
    // the inverse of the top panel's alpha. At the end everything snaps to the closed code state
    // and the code controls are reset.
    private void showPanel() {
        try {
            this.rlMain.animate().translationY(0.0f).alpha(1.0f).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example: with a 1200 px code panel and the top panel at -600, the code panel
                    // sits at 600, half of the way in.
                    LockScreenNew.this.constraintLayoutCode.setTranslationY((((float) LockScreenNew.this.constraintLayoutCode.getHeight()) + LockScreenNew.this.rlMain.getTranslationY()));
                    LockScreenNew.this.ivBlur.setAlpha(1.0f - LockScreenNew.this.rlMain.getAlpha());
                    LockScreenNew.this.viewBlack.setAlpha(1.0f - LockScreenNew.this.rlMain.getAlpha());
                    LockScreenNew.this.constraintLayoutCode.setAlpha(1.0f - LockScreenNew.this.rlMain.getAlpha());
                }
            }).setListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    LockScreenNew.this.animating = true;
                }

                // Values are pinned at the end so rounding in the last frame cannot leave the code
                // panel slightly visible. animating is cleared here so drags are accepted again.
                public void onAnimationEnd(Animator animation) {
                    LockScreenNew.this.ivBlur.setAlpha(0.0f);
                    LockScreenNew.this.viewBlack.setAlpha(0.0f);
                    LockScreenNew.this.constraintLayoutCode.setAlpha(0.0f);
                    LockScreenNew.this.constraintLayoutCode.setTranslationY((float) LockScreenNew.this.constraintLayoutCode.getHeight());
                    LockScreenNew.this.resetCodeScreen();
                    LockScreenNew.this.animating = false;
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        } catch (Exception e) {
        }
    }

    // Posted so the image views already have their laid-out size. The sharp background uses
    // currentWallpaper and the blurred layer uses loadedWallpaper, falling back to
    // currentWallpaper when loadedWallpaper is null. A bitmap wider than its view is cropped to
    // one page-width window that follows the desktop's current page.
    private void updateWallpaper() {
        post(new Runnable() {
            public void run() {
                try {
                    if (App.getInstance2().currentWallpaper != null) {
                        if (App.getInstance2().currentWallpaper.getWidth() > LockScreenNew.this.ivBg.getWidth()) {
                            try {
                                int countWallpaper = LauncherActivity.instance.desktop.getPages().size();
                                if (countWallpaper > 1) {
                                    // The window's x offset is the spare width split into pages-1
                                    // steps times the current page. Example: a 2160 px bitmap, a
                                    // 1080 px view and 3 pages give 540 px per step, so page 2
                                    // starts at 1080. The y offset comes from the stored wallpaper
                                    // offset, and the height is capped at the smaller of bitmap
                                    // and view.
                                    LockScreenNew.this.ivBg.setImageBitmap(Bitmap.createBitmap(App.getInstance2().currentWallpaper, ((App.getInstance2().currentWallpaper.getWidth() - LockScreenNew.this.ivBg.getWidth()) / (countWallpaper - 1)) * LauncherActivity.instance.desktop.getCurrentItem(), 0 + AppSettings.getInstance().getWallpaperOffsetY(), LockScreenNew.this.ivBg.getWidth(), Math.min(App.getInstance2().currentWallpaper.getHeight(), LockScreenNew.this.ivBg.getHeight())));
                                } else {
                                    LockScreenNew.this.ivBg.setImageBitmap(Bitmap.createBitmap(App.getInstance2().currentWallpaper, 0, 0 + AppSettings.getInstance().getWallpaperOffsetY(), LockScreenNew.this.ivBg.getWidth(), Math.min(App.getInstance2().currentWallpaper.getHeight(), LockScreenNew.this.ivBg.getHeight())));
                                }
                            } catch (Exception e) {
                                Logger.error("error set ivBg lock screen: " + e.getMessage());
                            }
                        } else if (App.getInstance2().currentWallpaper.getWidth() == LockScreenNew.this.ivBg.getWidth()) {
                            LockScreenNew.this.ivBg.setImageBitmap(Bitmap.createBitmap(App.getInstance2().currentWallpaper, 0, 0 + AppSettings.getInstance().getWallpaperOffsetY(), LockScreenNew.this.ivBg.getWidth(), Math.min(App.getInstance2().currentWallpaper.getHeight(), LockScreenNew.this.ivBg.getHeight())));
                        } else {
                            LockScreenNew.this.ivBg.setImageBitmap(App.getInstance2().currentWallpaper);
                        }
                    }
                    // The blurred layer follows the same crop rules, using the same page and
                    // vertical offset as the sharp background.
                    if (App.getInstance2().loadedWallpaper != null) {
                        if (App.getInstance2().loadedWallpaper.getWidth() > LockScreenNew.this.ivBlur.getWidth()) {
                            try {
                                int countWallpaper = LauncherActivity.instance.desktop.getPages().size();
                                if (countWallpaper > 1) {
                                    LockScreenNew.this.ivBlur.setImageBitmap(Bitmap.createBitmap(App.getInstance2().loadedWallpaper, ((App.getInstance2().loadedWallpaper.getWidth() - LockScreenNew.this.ivBlur.getWidth()) / (countWallpaper - 1)) * LauncherActivity.instance.desktop.getCurrentItem(), 0 + AppSettings.getInstance().getWallpaperOffsetY(), LockScreenNew.this.ivBlur.getWidth(), Math.min(App.getInstance2().loadedWallpaper.getHeight(), LockScreenNew.this.ivBlur.getHeight())));
                                } else {
                                    LockScreenNew.this.ivBlur.setImageBitmap(Bitmap.createBitmap(App.getInstance2().loadedWallpaper, 0, 0 + AppSettings.getInstance().getWallpaperOffsetY(), LockScreenNew.this.ivBlur.getWidth(), Math.min(App.getInstance2().loadedWallpaper.getHeight(), LockScreenNew.this.ivBlur.getHeight())));
                                }
                            } catch (Exception e) {
                                Logger.error("error set ivBgBlur lock screen: " + e.getMessage());
                            }
                        } else if (App.getInstance2().loadedWallpaper.getWidth() == LockScreenNew.this.ivBlur.getWidth()) {
                            LockScreenNew.this.ivBlur.setImageBitmap(Bitmap.createBitmap(App.getInstance2().loadedWallpaper, 0, 0 + AppSettings.getInstance().getWallpaperOffsetY(), LockScreenNew.this.ivBlur.getWidth(), Math.min(App.getInstance2().loadedWallpaper.getHeight(), LockScreenNew.this.ivBlur.getHeight())));
                        } else if (App.getInstance2().loadedWallpaper != null) {
                            LockScreenNew.this.ivBlur.setImageBitmap(App.getInstance2().loadedWallpaper);
                        }
                    } else if (App.getInstance2().currentWallpaper != null) {
                        LockScreenNew.this.ivBlur.setImageBitmap(App.getInstance2().currentWallpaper);
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    // Wi-Fi is checked first and hides the mobile data label. Mobile data shows the generation
    // label. With neither connected, both indicators are hidden. Errors leave the icons as they
    // were.
    private void updateNetworkIcon() {
        try {
            if (isWifiConnected()) {
                // calculateSignalLevel with 5 levels returns 0 to 4, and each level has its own
                // icon.
                int level = WifiManager.calculateSignalLevel(((WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi(), 5);
                this.ivWifi.setVisibility(View.VISIBLE);
                this.tvMobileData.setVisibility(View.GONE);
                if (level == 0) {
                    this.ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_bar_white_48dp);
                } else if (level == 1) {
                    this.ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_bar_white_48dp);
                } else if (level == 2) {
                    this.ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_bar_white_48dp);
                } else if (level == 3) {
                    this.ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_bar_white_48dp);
                } else if (level == 4) {
                    this.ivWifi.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_48dp);
                }
            } else if (isMobileDataConnected()) {
                this.ivWifi.setVisibility(View.GONE);
                this.tvMobileData.setVisibility(View.VISIBLE);
                this.tvMobileData.setText(getNetworkGeneration(getContext()));
            } else {
                this.ivWifi.setVisibility(View.GONE);
                this.tvMobileData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    // Cancels the running fingerprint session, if one exists, and clears the handle and
    // fingerprintListening. setupFinger calls this first, so at most one session is held.
    public void cancelFingerprint() {
        Logger.debug("cancelFinger");
        if (this.fingerprintCancelSignal != null) {
            if (!this.fingerprintCancelSignal.isCanceled()) {
                this.fingerprintCancelSignal.cancel();
            }
            this.fingerprintCancelSignal = null;
        }
        this.fingerprintListening = false;
    }

    // Returns true to drop a notification. That happens when it comes from this app's own package,
    // when it has neither a title nor text after the big-title and big-text fallbacks, or when its
    // title contains this app's name. Example: an empty title with text "hi" is kept.
    public boolean shouldIgnoreNotification(StatusBarNotification notification) {
        if (notification.getPackageName().equals(getContext().getPackageName())) {
            return true;
        }
        Bundle bundle = notification.getNotification().extras;
        CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = bundle.getCharSequence(Notification.EXTRA_TITLE_BIG);
        }
        CharSequence text = bundle.getCharSequence(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(text) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            text = bundle.getCharSequence(Notification.EXTRA_BIG_TEXT);
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return true;
        }
        // An empty title with text present is kept. Only a non-empty title containing the app name
        // is dropped.
        if (TextUtils.isEmpty(title) || !title.toString().contains(getResources().getString(R.string.app_name))) {
            return false;
        }
        return true;
    }

    // Rebuilds both notification lists from the service's active notifications and refreshes the
    // adapter with collapseAndRefresh(true). Synchronized so two rebuilds cannot interleave their
    // clear and add steps. If the service instance is null, the lists are left untouched.
    public synchronized void loadNotifications() {
        Logger.debug("start initNotification lock screen main");
        try {
            if (NotificationServiceCustom.instance == null) {
                Logger.debug("NotificationServiceCustom null");
            } else {
                try {
                    // The lists are cleared before the fetch. If a later step throws, the inner
                    // catch leaves them partly filled or empty, and the adapter is not refreshed.
                    this.notifications.clear();
                    this.notificationGroups.clear();
                    StatusBarNotification[] statusBarNotifications = NotificationServiceCustom.instance.getActiveNotifications();
                    if (statusBarNotifications != null && statusBarNotifications.length > 0) {
                        for (StatusBarNotification notification : statusBarNotifications) {
                            if (!shouldIgnoreNotification(notification)) {
                                // Notifications older than 15 minutes are grouped by package
                                if (System.currentTimeMillis() - notification.getPostTime() > 900000) {
                                    boolean notificationExists = false;
                                    Iterator it = this.notificationGroups.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        NotificationGroup notificationGroup = (NotificationGroup) it.next();
                                        // Groups are only created when no key matches, so each
                                        // package has at most one group, and the loop adds the
                                        // notification to that one. The group timestamp tracks the
                                        // newest post time: posts 30 and 20 minutes old leave the
                                        // 20-minute one.
                                        if (notificationGroup.getKey().equals(notification.getPackageName())) {
                                            notificationGroup.getNotifications().add(notification);
                                            notificationExists = true;
                                            if (notification.getPostTime() > notificationGroup.getTimestamp()) {
                                                notificationGroup.setTimestamp(notification.getPostTime());
                                            }
                                        }
                                    }
                                    if (!notificationExists) {
                                        ArrayList<StatusBarNotification> list = new ArrayList<>();
                                        list.add(notification);
                                        this.notificationGroups.add(new NotificationGroup(list, notification.getPackageName(), notification.getPostTime()));
                                    }
                                } else {
                                    this.notifications.add(notification);
                                }
                            }
                        }
                    }
                    // collapseAndRefresh(true) is used here, while refreshStatus passes false.
                    this.notificationAdapter.collapseAndRefresh(true);
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            Logger.error("error lockscreen initNotification: " + e2.getMessage());
        }
    }

    // ACTION_DOWN records the start point and which state the drag began in, and returns false
    // while an animation runs, so that gesture is not taken. ACTION_MOVE drags the panels with the
    // finger. Every other action, including UP and CANCEL, snaps to one state. Any exception
    // returns false.
    public boolean handleTouchDrag(MotionEvent event) {
        try {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float disY = event.getRawY() - this.touchStartY;
                        if (this.panelOpen) {
                            // Starting open, only upward motion counts: the top panel follows the
                            // finger and fades. Example: a 1800 px panel dragged -300 has alpha 1
                            // - 300/1800 ≈ 0.83. A 1200 px code panel then sits at 900, with the
                            // code panel, blur and overlay at 0.25.
                            this.rlMain.setTranslationY(disY <= 0.0f ? disY : 0.0f);
                            this.rlMain.setAlpha(disY <= 0.0f ? 1.0f - (Math.abs(disY) / ((float) this.rlMain.getHeight())) : 1.0f);
                            this.constraintLayoutCode.setTranslationY(disY <= 0.0f ? ((float) this.constraintLayoutCode.getHeight()) + disY : (float) this.constraintLayoutCode.getHeight());
                            this.constraintLayoutCode.setAlpha(disY <= 0.0f ? Math.abs(disY) / ((float) this.constraintLayoutCode.getHeight()) : 0.0f);
                            this.ivBlur.setAlpha(disY <= 0.0f ? Math.abs(disY) / ((float) this.constraintLayoutCode.getHeight()) : 0.0f);
                            this.viewBlack.setAlpha(disY <= 0.0f ? Math.abs(disY) / ((float) this.constraintLayoutCode.getHeight()) : 0.0f);
                        } else {
                            // Starting closed, only downward motion counts: the top panel comes
                            // down from -height and the code panel slides away, with the alphas
                            // mirrored. Upward motion pins everything in the closed state.
                            this.rlMain.setTranslationY(disY >= 0.0f ? -((float) this.rlMain.getHeight()) + disY : (float) (-this.rlMain.getHeight()));
                            this.rlMain.setAlpha(disY >= 0.0f ? Math.abs(disY) / ((float) this.rlMain.getHeight()) : 0.0f);
                            this.constraintLayoutCode.setTranslationY(disY >= 0.0f ? disY : 0.0f);
                            this.constraintLayoutCode.setAlpha(disY >= 0.0f ? 1.0f - (Math.abs(disY) / ((float) this.constraintLayoutCode.getHeight())) : 1.0f);
                            this.ivBlur.setAlpha(disY >= 0.0f ? 1.0f - (Math.abs(disY) / ((float) this.constraintLayoutCode.getHeight())) : 1.0f);
                            this.viewBlack.setAlpha(disY >= 0.0f ? 1.0f - (Math.abs(disY) / ((float) this.constraintLayoutCode.getHeight())) : 1.0f);
                        }
                        return true;
                    }
                }
                // Starting open, a drag shorter than one sixth of the panel height, for example
                // under 300 px of 1800, springs back. A longer drag completes the hide.
                if (this.panelOpen) {
                    if (Math.abs(this.rlMain.getTranslationY()) < ((float) (this.rlMain.getHeight() / 6))) {
                        showPanel();
                    } else {
                        hidePanel();
                    }
                } else if (Math.abs(this.constraintLayoutCode.getTranslationY()) < ((float) (this.constraintLayoutCode.getHeight() / 6))) {
                    hidePanel();
                } else {
                    showPanel();
                }
            } else {
                this.touchStartY = event.getRawY();
                if (this.animating) {
                    return false;
                }
                // A top panel at translation 0 or below the top counts as open, and any negative
                // translation means the code panel was showing.
                this.panelOpen = this.rlMain.getTranslationY() >= 0.0f;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Shows only the controls for the stored security style: 0 shows the PIN keyboard, 1 the
    // pattern view and 2 the fingerprint icon. With security off or a style of -1, all of them are
    // hidden. Any other style shows the lock icon and message but leaves the other controls as
    // they were.
    public void resetCodeScreen() {
        try {
            // If AppProvider has no instance, nothing is changed.
            if (AppProvider.getInstance() == null) {
                return;
            }
            if (!AppSettings.getInstance().isLockScreenSecurityEnable() || AppSettings.getInstance().getLockScreenSecurityStyle() == -1) {
                this.ivLock.setVisibility(View.GONE);
                this.tvMsg.setVisibility(View.GONE);
                this.keyboard.setVisibility(View.GONE);
                this.ivFinger.setVisibility(View.GONE);
                this.patternLockView.setVisibility(View.GONE);
                return;
            }
            this.ivLock.setVisibility(View.VISIBLE);
            this.tvMsg.setVisibility(View.VISIBLE);
            if (AppSettings.getInstance().getLockScreenSecurityStyle() == 0) {
                this.keyboard.setVisibility(View.VISIBLE);
                this.ivFinger.setVisibility(View.GONE);
                this.tvMsg.setText(getContext().getString(R.string.security_pin_type));
                this.patternLockView.setVisibility(View.GONE);
            } else if (AppSettings.getInstance().getLockScreenSecurityStyle() == 1) {
                this.keyboard.setVisibility(View.GONE);
                this.ivFinger.setVisibility(View.GONE);
                this.tvMsg.setText(getContext().getString(R.string.security_pattern_draw));
                this.patternLockView.setVisibility(View.VISIBLE);
                // The pattern view is put into WRONG mode and then cleared, so no stale dots from
                // an earlier attempt remain.
                this.patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                this.patternLockView.clearPattern();
            } else if (AppSettings.getInstance().getLockScreenSecurityStyle() == 2) {
                this.keyboard.setVisibility(View.GONE);
                this.tvMsg.setText(getContext().getString(R.string.security_finger_unlock));
                this.ivFinger.setVisibility(View.VISIBLE);
                this.patternLockView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("error resetCodeScreen: " + e.getMessage());
        }
    }

    // Puts the views straight into the top-panel-open state without animation, with the code panel
    // one height below and transparent, then resets the code controls.
    public void resetLayout() {
        this.rlMain.setTranslationY(0.0f);
        this.rlMain.setAlpha(1.0f);
        this.ivBlur.setAlpha(0.0f);
        this.viewBlack.setAlpha(0.0f);
        this.constraintLayoutCode.setAlpha(0.0f);
        this.constraintLayoutCode.setTranslationY((float) this.constraintLayoutCode.getHeight());
        resetCodeScreen();
    }

    // Debounces the bottom hint check: a new request drops the pending one. A burst of adapter
    // events therefore yields one measurement 120 ms after the last, once the rows have been laid
    // out.
    public void scheduleBottomUpdate() {
        try {
            removeCallbacks(this.bottomVisibilityUpdater);
        } catch (Exception e) {
        }
        postDelayed(this.bottomVisibilityUpdater, 120);
    }

    // Slides the top panel up by its full height while fading it out. The code panel rises with
    // it, and the blur and overlay fade in. When the slide ends, the code screen is fully in
    // place, and the method decides whether to unlock at once or wait for a code.
    public void hidePanel() {
        this.rlMain.animate().translationY((float) (-this.rlMain.getHeight())).alpha(0.0f).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The code panel's translation is its height plus the top panel's negative offset,
                // so both move by the same distance. It reaches 0 when the top panel is fully up.
                LockScreenNew.this.constraintLayoutCode.setTranslationY((((float) LockScreenNew.this.constraintLayoutCode.getHeight()) + LockScreenNew.this.rlMain.getTranslationY()));
                LockScreenNew.this.ivBlur.setAlpha(1.0f - LockScreenNew.this.rlMain.getAlpha());
                LockScreenNew.this.viewBlack.setAlpha(1.0f - LockScreenNew.this.rlMain.getAlpha());
                LockScreenNew.this.constraintLayoutCode.setAlpha(1.0f - LockScreenNew.this.rlMain.getAlpha());
            }
        }).setListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                LockScreenNew.this.animating = true;
            }

            public void onAnimationEnd(Animator animation) {
                LockScreenNew.this.ivBlur.setAlpha(1.0f);
                LockScreenNew.this.viewBlack.setAlpha(1.0f);
                LockScreenNew.this.constraintLayoutCode.setAlpha(1.0f);
                LockScreenNew.this.constraintLayoutCode.setTranslationY(0.0f);
                // In landscape with security off, unlockCallback is notified at once and the
                // method returns before animating is cleared.
                if (LockScreenNew.this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && !AppSettings.getInstance().isLockScreenSecurityEnable()) {
                    Logger.debug("man hinh ngang");
                    if (LockScreenNew.this.unlockCallback != null) {
                        LockScreenNew.this.unlockCallback.onUpdate();
                        return;
                    }
                    return;
                }
                LockScreenNew.this.animating = false;
                // The screen stays locked only when security is on and either a PIN or pattern
                // style has a non-empty passcode, or the fingerprint style has an active session.
                // Example: fingerprint style on a device without enrolled prints has
                // fingerprintListening false, so the swipe alone notifies unlockCallback.
                if (AppSettings.getInstance() == null || !AppSettings.getInstance().isLockScreenSecurityEnable() || !(((AppSettings.getInstance().getLockScreenSecurityStyle() == 0 || AppSettings.getInstance().getLockScreenSecurityStyle() == 1) && !AppSettings.getInstance().getContentPasscode().isEmpty()) || (AppSettings.getInstance().getLockScreenSecurityStyle() == 2 && LockScreenNew.this.fingerprintListening))) {
                    Logger.debug("vuốt lên mà không có security");
                    if (LockScreenNew.this.unlockCallback != null) {
                        LockScreenNew.this.unlockCallback.onUpdate();
                    }
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    // Touches on the view itself go to the same drag handler as the bottom strip.
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchDrag(event);
    }

    // In fullscreen mode, immersive sticky flags are applied each time focus changes. Gaining
    // focus also restarts fingerprint listening, and setupFinger cancels any earlier session
    // first.
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (AppSettings.getInstance().isFullscreen()) {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception e) {
        }
        if (hasFocus) {
            setupFinger();
        }
    }

    // A lighter refresh than updateStatus: it refreshes the notification list with
    // collapseAndRefresh(false) and updates the network icon only. Errors are ignored.
    public void refreshStatus() {
        try {
            if (this.notificationAdapter != null) {
                this.notificationAdapter.collapseAndRefresh(false);
            }
            updateNetworkIcon();
        } catch (Exception e) {
        }
    }

    // Refreshes everything the lock screen shows. level is the cellular signal value passed to
    // updateSignal, and intent is a battery status broadcast read by updateBattery. The wallpaper
    // update is posted, so it completes after this method returns.
    public void updateStatus(int level, Intent intent) {
        updateWallpaper();
        // The notch image is hidden with INVISIBLE rather than GONE, so it keeps its layout space.
        if (!AppSettings.getInstance().isOnOffAnnoying()) {
            this.ivTaiTho.setVisibility(View.INVISIBLE);
        } else {
            this.ivTaiTho.setVisibility(View.VISIBLE);
        }
        updateSignal(level);
        updateBattery(intent);
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // An empty operator name, such as with no SIM, shows the n_a string.
            if (TextUtils.isEmpty(telephonyManager.getNetworkOperatorName())) {
                this.tvNetwork.setText(getResources().getString(R.string.n_a));
            } else {
                this.tvNetwork.setText(telephonyManager.getNetworkOperatorName());
            }
        }
        try {
            // The notification list is only loaded on KitKat and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                loadNotifications();
            }
        } catch (Exception e) {
        }
        // Syncs the flashlight icon with the real flash state, which may have changed while the
        // screen was hidden.
        if (FlashlightHelper.isFlashOn(getContext())) {
            this.ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_on);
        } else {
            this.ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_off);
        }
    }

    // The text always shows the level, and reads -1% if the extra is missing. The icon changes
    // only when the battery is neither charging nor full, so while charging the previous icon
    // stays.
    public void updateBattery(Intent intent) {
        try {
            int level = intent.getIntExtra("level", -1);
            this.tvBattery.setText(level + "%");
            int status = intent.getIntExtra("status", -1);
            if (!(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)) {
                // Buckets run from the top down: 100 is full, then 90, 80, 60, 50, 40, 30 and 20,
                // and anything below 20 gets the alert icon. There is no 70 step, so a level of 75
                // shows the 60 icon.
                if (level == 100) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_full_white_48dp);
                } else if (level >= 90) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_90_white_48dp);
                } else if (level >= 80) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_80_white_48dp);
                } else if (level >= 60) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_60_white_48dp);
                } else if (level >= 50) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_50_white_48dp);
                } else if (level >= 40) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_40_white_48dp);
                } else if (level >= 30) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_30_white_48dp);
                } else if (level >= 20) {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_20_white_48dp);
                } else {
                    this.ivBattery.setImageResource(R.drawable.ic_battery_alert_48dp);
                }
            }
        } catch (Exception e) {
        }
    }

    // Starts a fingerprint session only on Marshmallow or later, with both keyguard and
    // fingerprint services present, detected hardware and enrolled fingerprints, and only after
    // both key creation and cipher setup succeed. Each failure leaves fingerprintListening false,
    // which lets hidePanel treat the fingerprint style as unprotected.
    public void setupFinger() {
        cancelFingerprint();
        Logger.debug("setupFinger");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fingerprintListening = false;
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        if (keyguardManager == null || fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            fingerprintListening = false;
        } else if (!createKey()) {
            fingerprintListening = false;
        } else if (!initCipher()) {
            fingerprintListening = false;
        } else {
            // The cipher is wrapped in a CryptoObject so the session is tied to the
            // authentication-bound key. Success notifies unlockCallback, while failure, help and
            // error texts are shown in tvMsg.
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
            FingerprintAuthCallback helper = new FingerprintAuthCallback(getContext(), new FingerprintListener() {
                public void onSuccess() {
                    Logger.debug("unlock finger print");
                    if (LockScreenNew.this.unlockCallback != null) {
                        LockScreenNew.this.unlockCallback.onUpdate();
                    }
                }

                public void onFailed(String errorString) {
                    try {
                        LockScreenNew.this.tvMsg.setText(errorString);
                    } catch (Exception e) {
                    }
                }

                public void onHelp(String helpString) {
                    try {
                        LockScreenNew.this.tvMsg.setText(helpString);
                    } catch (Exception e) {
                    }
                }

                public void onError(int errorCode, String errorString) {
                    // Three error codes are also logged. For every error, the system's message is
                    // shown in tvMsg.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE || errorCode == FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS || errorCode == FingerprintManager.FINGERPRINT_ERROR_NO_SPACE) {
                        Logger.debug("error finger print");
                    }
                    try {
                        LockScreenNew.this.tvMsg.setText(errorString);
                    } catch (Exception e) {
                    }
                }
            });
            // A new signal is created for each session, so cancelFingerprint cancels only the
            // session this call started.
            this.fingerprintCancelSignal = new CancellationSignal();
            helper.startAuthentication(fingerprintManager, cryptoObject, this.fingerprintCancelSignal);
            // Set only after startAuthentication returns without throwing. An exception there
            // reaches the caller with the flag still false.
            fingerprintListening = true;
        }
    }

    // Maps a signal value to an icon: 30 and above is 4 bars, 20–29 is 3, 10–19 is 2, 3–9 is 1,
    // and below 3, including negatives, is 0 bars. Example: 25 shows 3 bars. If ivSignal is not
    // bound, nothing happens.
    public void updateSignal(int level) {
        if (this.ivSignal != null) {
            if (level >= 30) {
                this.ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_bar_white_48dp);
            } else if (level < 30 && level >= 20) {
                this.ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_bar_white_48dp);
            } else if (level < 20 && level >= 10) {
                this.ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_bar_white_48dp);
            } else if (level < 10 && level >= 3) {
                this.ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_bar_white_48dp);
            } else if (level < 3) {
                this.ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_bar_white_48dp);
            }
        }
    }
}
