/*
 * A slide-down notification panel that inflates its own layout, lists the active notifications
 * held by NotificationServiceCustom.instance through a NotificationAdapter, and shows carrier,
 * cell signal, battery, Wi-Fi or mobile-data state plus flashlight and camera shortcuts.
 * animateVisibility(true) calls refreshStatus, which starts the signal listener and battery
 * receiver, then slides the panel to translationY 0; animateVisibility(false) slides it up by its
 * own height and, when that ends, releases both again. loadNotifications refills the two lists the
 * adapter shares, and EventBus Label events on the main thread refresh the connectivity icons.
 * Dragging the panel up or touching its bottom strip goes through onDragTouch, which ends in
 * hiding it.
 */
package com.ralrefen.openlauncher.customview;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.adapter.NotificationAdapter;
import com.ralrefen.openlauncher.adapter.NotificationListener;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.holder.NotificationGroup;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.FlashlightHelper;
import com.ralrefen.openlauncher.util.SpaceItemDecoration;
import com.ralrefen.openlauncher.util.NotificationSwipeCallback;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;

import app.base.util.AndroidUtils;
import app.base.util.DeviceSettings;
import app.base.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCenter extends RelativeLayout {
    @BindView(R.id.view_notification_center_status_bar_ivWifi)
    ImageView ivWifi;

    @BindView(R.id.view_notification_center_tvNetwork)
    TextViewExt tvNetwork;

    @BindView(R.id.view_notification_center_ivSignal)
    ImageView ivSignal;

    @BindView(R.id.view_notification_center_status_bar_tvBattery)
    TextViewExt tvBattery;

    @BindView(R.id.view_notification_center_status_bar_ivBattery)
    ImageView ivBattery;

    @BindView(R.id.view_notification_center_viewBottom)
    View viewBottom;

    @BindView(R.id.view_notification_center_rcView)
    RecyclerView rcView;
    @BindView(R.id.view_notification_center_ivBg)
    ImageView ivBg;

    @BindView(R.id.view_notification_center_status_bar_tvMobileData)
    TextViewExt tvMobileData;

    @BindView(R.id.view_notification_center_ivFlashlight)
    ImageView ivFlashlight;

    @BindView(R.id.view_notification_center_ivCamera)
    ImageView ivCamera;

    /**
     * These two lists are the ones handed to the NotificationAdapter constructor, so
     * loadNotifications clears and refills them in place; assigning new lists here would leave the
     * adapter showing the old ones. notifications holds ungrouped recent items, groups holds
     * per-package groups of older ones.
     */
    public ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    public ArrayList<NotificationGroup> groups = new ArrayList<>();
    public NotificationAdapter adapter = null;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Shared by the flashlight and camera touch listeners: ACTION_DOWN stores the icon's animator
     * here and ACTION_UP/CANCEL reuses it, so it always refers to whichever icon was pressed last.
     */
    public ViewPropertyAnimator animator;
    /**
     * Raw screen Y of the last ACTION_DOWN, used by onDragTouch to compute how far the finger has
     * moved.
     */
    private float touchStartY;

    public NotificationCenter(Context context) {
        super(context);
        initViews();
    }

    public NotificationCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NotificationCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Routes touches on the bottom strip to the same drag logic as the panel itself, so dragging
     * the strip moves and hides the panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initBottomTouch() {
        viewBottom.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return NotificationCenter.this.onDragTouch(event);
            }
        });
    }

    /**
     * Called from every constructor, so the view tree, adapter, listeners and EventBus
     * registration all exist before the first attach. ButterKnife.bind must run right after
     * addView, because everything below reads the bound fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        View v = inflate(getContext(), R.layout.view_notification_center, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, v);

        // Passes the shared notifications and groups lists plus a callback that the adapter uses
        // for item taps, the settings action and scroll requests.
        adapter = new NotificationAdapter(getContext(), notifications, groups, new NotificationListener() {
            @Override
            public void onNotificationClick(StatusBarNotification notification) {
                // The whole click is in one try, so if send throws, the panel is not hidden and
                // the notification is not cancelled; a null NotificationServiceCustom.instance
                // also ends up in the catch and is only logged.
                try {
                    if (VERSION.SDK_INT >= VERSION_CODES.KITKAT && notification.getNotification().contentIntent != null)
                        notification.getNotification().contentIntent.send();
                    animateVisibility(false);

                    // From LOLLIPOP on, a notification is cancelled by its key; older platforms
                    // need the package, tag and id triple instead.
                    if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP)
                        NotificationServiceCustom.instance.cancelNotification(notification.getKey());
                    else
                        NotificationServiceCustom.instance.cancelNotification(notification.getPackageName(), notification.getTag(), notification.getId());
                } catch (Exception e) {
                    Logger.debug("error send pending intent: " + e.getMessage());
                }
            }

            @Override
            public void onSettingsClick() {
                // resolveActivity guards against devices with no settings screen; the panel is
                // hidden whether or not the activity started.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null)
                    getContext().startActivity(intent);
                animateVisibility(false);
            }

            @Override
            public void onScrollToPosition(final int pos) {
                // Any exception from scrollToPosition, for example for an invalid position, is
                // swallowed so the adapter's request cannot crash the panel.
                try {
                    rcView.scrollToPosition(pos);
                } catch (Exception ignored) {
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(getContext());
        rcView.setLayoutManager(linearLayoutManager);
        rcView.setAdapter(adapter);
        rcView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.padding_rcView)));
        // All four item animations are stretched to 500 ms so that grouping, expanding and swipe
        // removal animate slowly.
        rcView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        rcView.getItemAnimator().setAddDuration(500);
        rcView.getItemAnimator().setRemoveDuration(500);
        rcView.getItemAnimator().setMoveDuration(500);
        rcView.getItemAnimator().setChangeDuration(500);

        rcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // The bottom drag strip is 60 dp when the list cannot scroll further down (at
                    // its end or too short to scroll) and 40 dp otherwise; the height is only
                    // recomputed when the scroll state changes.
                    LayoutParams layoutParams = (LayoutParams) viewBottom.getLayoutParams();
                    if (!recyclerView.canScrollVertically(1)) {
                        layoutParams.height = AndroidUtils.dpToPx(getContext(), 60);
                    } else {
                        layoutParams.height = AndroidUtils.dpToPx(getContext(), 40);
                    }
                    viewBottom.setLayoutParams(layoutParams);
                } catch (Exception ignored) {
                }
            }

            @SuppressLint("WrongConstant")
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flashlight and camera shortcuts show only while item 0 is the first visible
                // row; once the list scrolls past it they become GONE. The visibility checks avoid
                // redundant setVisibility calls on every scroll frame.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (ivFlashlight.getVisibility() != View.VISIBLE)
                        ivFlashlight.setVisibility(View.VISIBLE);
                    if (ivCamera.getVisibility() != View.VISIBLE)
                        ivCamera.setVisibility(View.VISIBLE);
                } else {
                    if (ivFlashlight.getVisibility() != View.GONE)
                        ivFlashlight.setVisibility(View.GONE);
                    if (ivCamera.getVisibility() != View.GONE)
                        ivCamera.setVisibility(View.GONE);
                }
            }
        });

        // Swipe gestures on rows are handled by NotificationSwipeCallback, which is given the
        // adapter to act on.
        new ItemTouchHelper(new NotificationSwipeCallback(adapter)).attachToRecyclerView(rcView);
        setupListeners();
        initBottomTouch();
        // Populates the list once at construction; later refreshes need an explicit
        // loadNotifications call.
        loadNotifications();

        // The isRegistered guard matters because onAttachedToWindow registers too, and the same
        // subscriber must not be registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Long press works through the animation: ACTION_DOWN starts a 240 ms scale-up and only
        // its onAnimationEnd toggles the light. An early release swaps in a listener with no
        // toggle and cancels, so a quick tap never switches the flashlight. Returning true
        // consumes every event so the UP arrives here.
        ivFlashlight.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animator = ivFlashlight.animate();
                        animator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new AnimatorListener() {
                            public void onAnimationStart(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {

                                // Reached only when the finger stayed down for the full 240 ms;
                                // the hint toast, a 60 ms vibration and a 120 ms scale-back run
                                // before the toggle.
                                if (DeviceSettings.isLongPressHintEnabled())
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();

                                AndroidUtils.vibrate(getContext(), 60);

                                animator.setListener(null).scaleX(1.0f).scaleY(1.0f).setDuration(120).start();

                                // The current torch state is read from FlashlightHelper rather
                                // than kept here, so the icon follows whatever the helper reports
                                // after turnOn or turnOff.
                                if (FlashlightHelper.isFlashOn(getContext())) {
                                    FlashlightHelper.turnOff(getContext());
                                    ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_off);
                                } else {
                                    FlashlightHelper.turnOn(getContext());
                                    ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_on);
                                }
                            }

                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The toggle listener is replaced before cancel(), so cancelling runs this
                        // listener's onAnimationCancel (the short-tap hint) instead of the toggle.
                        // After the cancel, the listener is cleared and the icon scales back to
                        // 1.0 over 120 ms.
                        animator.setListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (DeviceSettings.isShortTapHintEnabled())
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.cancel();
                        animator.setListener(null).scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        // Same press-and-hold pattern as the flashlight: the camera opens only if the 240 ms
        // scale-up completes, and an early release shows the short-tap hint instead.
        ivCamera.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animator = ivCamera.animate();
                        animator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new AnimatorListener() {
                            public void onAnimationStart(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                if (DeviceSettings.isLongPressHintEnabled())
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                AndroidUtils.vibrate(getContext(), 60);
                                animator.setListener(null).scaleX(1.0f).scaleY(1.0f).setDuration(120).start();

                                // From M on, a missing CAMERA permission is requested through
                                // LauncherActivity.instance with request code 1255 and the panel
                                // hides; with no activity instance the hold does nothing further.
                                // Before M, or once granted, the capture intent is tried directly.
                                if (VERSION.SDK_INT >= VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                    if (LauncherActivity.instance != null) {
                                        ActivityCompat.requestPermissions(LauncherActivity.instance, new String[]{"android.permission.CAMERA"}, 1255);
                                        animateVisibility(false);
                                    }
                                } else {

                                    // The panel is hidden only when some app can handle the
                                    // capture intent; otherwise a toast says the camera is
                                    // unsupported and the panel stays open. FLAG_ACTIVITY_NEW_TASK
                                    // is needed to start an activity from a context that is not an
                                    // Activity.
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                        animateVisibility(false);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_do_not_support_camera), Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }

                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Mirrors the flashlight release: swap in a listener whose cancel shows
                        // the camera short-tap hint, cancel the scale-up, then shrink back to 1.0.
                        animator.setListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (DeviceSettings.isShortTapHintEnabled())
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.cancel();
                        animator.setListener(null).scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                        break;
                }
                return true;
            }
        });
    }

    private void setupListeners() {
    }

    /**
     * Called just before the panel slides in. It sets the carrier name (or the n_a string when
     * empty), starts signal-strength updates, registers the battery receiver and syncs the
     * flashlight icon; the slide-out end in animateVisibility undoes the listener and receiver
     * registrations.
     */
    private void refreshStatus() {
        if (tvNetwork != null) {
            TelephonyManager tManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null) {
                if (TextUtils.isEmpty(tManager.getNetworkOperatorName()))
                    tvNetwork.setText(getResources().getString(R.string.n_a));
                else
                    tvNetwork.setText(tManager.getNetworkOperatorName());
            }
        }
        if (signalListener != null) {
            ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to batteryReceiver at once rather than waiting for the next change.
        try {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            getContext().registerReceiver(batteryReceiver, mIntentFilter);
        } catch (Exception ignored) {
        }

        if (FlashlightHelper.isFlashOn(getContext())) {
            ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_on);
        } else {
            ivFlashlight.setImageResource(R.drawable.lockscreen_ic_flashlight_off);
        }
    }

    /**
     * Maps the GSM signal value onto five icons: 30 and above gives 4 bars, 20 to 29 gives 3, 10
     * to 19 gives 2, 3 to 9 gives 1, and below 3 gives 0. For example a reading of 25 shows the
     * 3-bar icon.
     */
    public PhoneStateListener signalListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                int rssi = signalStrength.getGsmSignalStrength();
                if (rssi >= 30)
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_bar_white_48dp);
                else if (rssi < 30 && rssi >= 20)
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_bar_white_48dp);
                else if (rssi < 20 && rssi >= 10)
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_bar_white_48dp);
                else if (rssi < 10 && rssi >= 3)
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_bar_white_48dp);
                else if (rssi < 3)
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_bar_white_48dp);
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Writes the level as text, then picks an icon only when the status is neither charging nor
     * full; while charging the previous icon is left in place. Exactly 100 uses the full icon;
     * otherwise thresholds step down, so a level of 75 fails the 90 and 80 tests and shows the 60
     * icon, and anything below 20 shows the alert icon. A missing level extra reads as -1 and
     * appears as "-1%".
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    tvBattery.setText(level + "%");
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
                        if (level != 100) {
                            if (level >= 90) {
                                ivBattery.setImageResource(R.drawable.ic_battery_90_white_48dp);
                            } else if (level >= 80) {
                                ivBattery.setImageResource(R.drawable.ic_battery_80_white_48dp);
                            } else if (level >= 60) {
                                ivBattery.setImageResource(R.drawable.ic_battery_60_white_48dp);
                            } else if (level >= 50) {
                                ivBattery.setImageResource(R.drawable.ic_battery_50_white_48dp);
                            } else if (level >= 40) {
                                ivBattery.setImageResource(R.drawable.ic_battery_40_white_48dp);
                            } else if (level >= 30) {
                                ivBattery.setImageResource(R.drawable.ic_battery_30_white_48dp);
                            } else if (level >= 20) {
                                ivBattery.setImageResource(R.drawable.ic_battery_20_white_48dp);
                            } else {
                                ivBattery.setImageResource(R.drawable.ic_battery_alert_48dp);
                            }
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_full_white_48dp);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Buckets the raw integer from getNetworkType into the labels "E", "H" or "LTE"; any code not
     * listed, including ones the switch does not name, falls through to "LTE", and any exception
     * such as a missing telephony service returns "N/A".
     */
    public String getNetworkTypeName(Context context) {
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
            }
            return "LTE";
        } catch (Exception e) {
            return "N/A";
        }
    }

    /**
     * Synchronized so two refreshes cannot interleave their clear-and-fill of the shared lists.
     * When the service instance is null the lists keep their old contents and only a log line is
     * written.
     */
    public synchronized void loadNotifications() {
        try {
            if (NotificationServiceCustom.instance != null) {
                try {
                    notifications.clear();
                    groups.clear();
                    StatusBarNotification[] statusBarNotifications = NotificationServiceCustom.instance.getActiveNotifications();
                    // Each visible notification goes either to the flat list or, when old enough,
                    // into its package's group. For example, two 20-minute-old notifications from
                    // the same package end up in one group, while one posted 5 minutes ago stays
                    // in notifications.
                    if (statusBarNotifications != null && statusBarNotifications.length > 0) {
                        for (final StatusBarNotification statusBarNotification : statusBarNotifications) {
                            if (!shouldHideNotification(statusBarNotification)) {
                                // Notifications older than 15 minutes are grouped by package
                                if (System.currentTimeMillis() - statusBarNotification.getPostTime() > 900000) {
                                    boolean added = false;

                                    // A group's key is its package name, and a new group is only
                                    // created when no key matched, so each package has at most one
                                    // group. The group's timestamp is raised to the newest post
                                    // time among its members.
                                    for (NotificationGroup g : groups) {
                                        if (g.getKey().equals(statusBarNotification.getPackageName())) {
                                            g.getNotifications().add(statusBarNotification);
                                            added = true;
                                            if (statusBarNotification.getPostTime() > g.getTimestamp())
                                                g.setTimestamp(statusBarNotification.getPostTime());
                                        }
                                    }

                                    if (!added) {
                                        ArrayList<StatusBarNotification> sbns = new ArrayList<>();
                                        sbns.add(statusBarNotification);
                                        groups.add(new NotificationGroup(sbns, statusBarNotification.getPackageName(), statusBarNotification.getPostTime()));
                                    }
                                } else notifications.add(statusBarNotification);
                            }
                        }
                    }

                    // Called after both lists are rebuilt so the adapter redraws from the new
                    // contents, including when every notification was filtered out and both lists
                    // are empty.
                    adapter.collapseAndRefresh(true);
                } catch (Exception e) {
                    Logger.error("error init notification: " + e.getMessage());
                }
            } else Logger.info("NotificationServiceCustom null");
        } catch (Exception e) {
            Logger.error("error lockscreen initNotification: " + e.getMessage());
        }
    }

    /**
     * Hides this app's own notifications, notifications with neither a title nor text, and
     * notifications whose title contains the app_name string. The title falls back to the
     * big-title extra and, on LOLLIPOP and later, the text falls back to the big-text extra, so a
     * notification with only a big text still counts as having text.
     */
    public boolean shouldHideNotification(StatusBarNotification sbn) {
        if (sbn.getPackageName().equals(getContext().getPackageName())) {
            return true;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence("android.title");
        if (TextUtils.isEmpty(title)) {
            title = extras.getCharSequence("android.title.big");
        }
        CharSequence text = extras.getCharSequence("android.text");
        if (TextUtils.isEmpty(text) && VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            text = extras.getCharSequence("android.bigText");
        }
        return (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) || (!TextUtils.isEmpty(title) && title.toString().contains(getResources().getString(R.string.app_name)));
    }

    /**
     * getNetworkInfo returns null when the device has no network of that type; the resulting
     * exception is caught and reported as not connected.
     */
    public boolean isMobileConnected() {
        boolean connected = false;
        try {
            connected = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        } catch (Exception ignored) {
        }
        return connected;
    }

    public boolean isWifiConnected() {
        try {
            return ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ACTION_DOWN records the start and returns true so the following events are delivered here. A
     * move sets translationY to the distance moved, clamped to zero or less so the panel only
     * follows upward drags: starting at 800 and moving to 650 gives -150, while moving to 900
     * gives 0. Every event other than DOWN, including each MOVE, then reaches
     * animateVisibility(false).
     */
    public boolean onDragTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY() - touchStartY;
                setTranslationY(y > 0.0f ? 0.0f : y);
                break;
            default:
                break;
        }
        animateVisibility(false);
        return true;
    }

    /**
     * Posted so it runs after layout, when ivBg has a real width and height. A wallpaper wider
     * than the panel is cropped to the panel width at a horizontal offset that follows the current
     * desktop page; one exactly as wide is cropped from x 0; a narrower one is shown whole. Every
     * crop starts at the stored vertical wallpaper offset and is no taller than the wallpaper.
     */
    public void updateBackground() {
        post(new Runnable() {
            public void run() {
                try {
                    if (App.getInstance2().currentWallpaper == null)
                        return;

                    if (App.getInstance2().currentWallpaper.getWidth() > ivBg.getWidth()) {
                        try {
                            int count = LauncherActivity.instance.desktop.getPages().size();
                            // The spare width is split evenly between page steps: a 2160 px
                            // wallpaper in a 1080 px view with 3 pages gives (2160 - 1080) / 2 =
                            // 540 px per page, so page index 2 crops from x 1080. With one page
                            // there is no step to divide by, so the crop starts at x 0.
                            if (count > 1) {
                                ivBg.setImageBitmap(Bitmap.createBitmap(App.getInstance2().currentWallpaper, ((App.getInstance2().currentWallpaper.getWidth() - ivBg.getWidth()) / (count - 1)) * LauncherActivity.instance.desktop.getCurrentItem(), 0 + AppSettings.getInstance().getWallpaperOffsetY(), ivBg.getWidth(), Math.min(App.getInstance2().currentWallpaper.getHeight(), ivBg.getHeight())));
                            } else
                                ivBg.setImageBitmap(Bitmap.createBitmap(App.getInstance2().currentWallpaper, 0, 0 + AppSettings.getInstance().getWallpaperOffsetY(), ivBg.getWidth(), Math.min(App.getInstance2().currentWallpaper.getHeight(), ivBg.getHeight())));
                        } catch (Exception e) {
                            Logger.error("error set ivBg control center: " + e.getMessage());
                        }
                    } else if (App.getInstance2().currentWallpaper.getWidth() == ivBg.getWidth()) {
                        ivBg.setImageBitmap(Bitmap.createBitmap(App.getInstance2().currentWallpaper, 0, 0 + AppSettings.getInstance().getWallpaperOffsetY(), ivBg.getWidth(), Math.min(App.getInstance2().currentWallpaper.getHeight(), ivBg.getHeight())));
                    } else ivBg.setImageBitmap(App.getInstance2().currentWallpaper);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Showing is skipped when the notification center setting is off; if reading that setting
     * throws, the panel shows anyway. It also only shows in portrait. The show path never calls
     * setVisibility, while the hide path ends in INVISIBLE, so the visibility must be restored
     * elsewhere before the panel can be seen again.
     */
    public void animateVisibility(boolean show) {
        if (show) {

            try {
                if (!AppSettings.getInstance().isEnableNotificationCenter()) {
                    return;
                }
            } catch (Exception ignored) {
            }
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                refreshStatus();
                animate().translationY(0).setListener(new AnimatorListener() {
                    public void onAnimationStart(Animator animator) {
                    }

                    // The home bar from OverlayService is hidden only after the slide-in
                    // completes; any failure reaching it, such as a missing service instance, is
                    // ignored.
                    public void onAnimationEnd(Animator animator) {
                        try {
                            OverlayService.sInstance.homeBar.setVisibility(GONE);
                        } catch (Exception ignored) {
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                }).start();
            }
        } else {
            // Slides the panel up by its own height so it ends fully above its top edge, then
            // tears down in onAnimationEnd. Unregistering throws when the receiver is not
            // registered, which is why that call is wrapped and its exception ignored.
            animate().translationY((float) (-getHeight())).setListener(new AnimatorListener() {
                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    setVisibility(INVISIBLE);
                    try {
                        OverlayService.sInstance.homeBar.setVisibility(VISIBLE);
                    } catch (Exception ignored) {
                    }
                    if (signalListener != null)
                        ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
                    try {
                        getContext().unregisterReceiver(batteryReceiver);
                    } catch (Exception ignored) {
                    }
                    // Lets the launcher activity reset its reference to this panel once it has
                    // finished hiding.
                    if (LauncherActivity.instance != null)
                        LauncherActivity.instance.resetNotificationCenter();
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * Runs on the main thread, but the work is still posted so it executes after any pending
     * layout. Only labels whose text equals "action_tik_tok" are handled; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Label label) {

        if (label.getText().equals("action_tik_tok")) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (adapter != null)
                            adapter.notifyDataSetChanged();

                        // Wi-Fi takes priority over mobile data: when Wi-Fi is connected only the
                        // Wi-Fi icon shows, when only mobile is connected only the network-type
                        // text shows, and with neither both are hidden.
                        if (isWifiConnected()) {
                            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo info = wifiManager.getConnectionInfo();
                            // calculateSignalLevel with 5 levels returns 0 to 4, so each possible
                            // result has an icon below; a stronger RSSI gives a higher level and
                            // more bars.
                            int level = WifiManager.calculateSignalLevel(info.getRssi(),
                                    5);
                            ivWifi.setVisibility(VISIBLE);
                            tvMobileData.setVisibility(GONE);
                            if (level == 0) {
                                ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_bar_white_48dp);
                            } else if (level == 1) {
                                ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_bar_white_48dp);
                            } else if (level == 2) {
                                ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_bar_white_48dp);
                            } else if (level == 3) {
                                ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_bar_white_48dp);
                            } else if (level == 4) {
                                ivWifi.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_48dp);
                            }
                        } else if (isMobileConnected()) {
                            ivWifi.setVisibility(GONE);
                            tvMobileData.setVisibility(VISIBLE);
                            tvMobileData.setText(getNetworkTypeName(getContext()));
                        } else {
                            ivWifi.setVisibility(GONE);
                            tvMobileData.setVisibility(GONE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });

        }
    }

    /**
     * Touches on the panel body use the same drag-and-hide logic as the bottom strip, so the panel
     * consumes every touch it receives.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return onDragTouch(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the EventBus from holding and calling a panel that is no
        // longer in a window; onAttachedToWindow registers it again if it is re-added.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Reapplied on every focus change because these flags are cleared by the system when the user
     * reveals the system bars; they are applied only while the fullscreen setting is on.
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            // Immersive sticky fullscreen with hidden navigation
            if (AppSettings.getInstance().isFullscreen())
                setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception ignored) {
        }
    }
}
