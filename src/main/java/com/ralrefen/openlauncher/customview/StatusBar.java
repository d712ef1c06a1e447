/*
 * Draws a custom status bar with time, battery, cellular signal, network, location, Bluetooth,
 * airplane and headphone indicators, and turns downward drags on it into pulling OverlayService's
 * notification or control panel into view. Battery and headset state arrive through a broadcast
 * receiver and signal through a PhoneStateListener, both active only between registerListeners and
 * unregisterListeners. The remaining indicators refresh each time an EventBus Label with text
 * "action_tik_tok" arrives, and EventBus registration follows attachment to the window. Touch
 * handling keeps the down point and the largest raw Y of the current gesture in fields shared
 * across events.
 */
package com.ralrefen.openlauncher.customview;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.util.AndroidUtils;

@SuppressLint("WrongConstant")
public class StatusBar extends RelativeLayout {
    /**
     * Raw screen coordinates of the ACTION_DOWN that started the current gesture. MOVE measures
     * drag distance from downRawY, and downRawX decides which panel is pulled.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Largest raw Y seen during the gesture. It is raised on each MOVE, used in the release test,
     * and reset to 0 on UP or CANCEL.
     */
    private float maxRawY;
    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that, which is
     * why some handlers check ivHeadphone and rlAll for null.
     */
    @BindView(R.id.view_status_bar_ivAirPlane)
    ImageView ivAirPlane;
    @BindView(R.id.ivBattery)
    ImageView ivBattery;
    @BindView(R.id.view_status_bar_ivBluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.view_status_bar_ivHeadphone)
    ImageView ivHeadphone;
    @BindView(R.id.ivInternet)
    ImageView ivInternet;
    @BindView(R.id.ivLocationStatusBar)
    ImageView ivLocation;
    @BindView(R.id.ivSignalStrength)
    ImageView ivSignalStrength;
    @BindView(R.id.view_status_bar_rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.tvBattery)
    TextViewExt tvBattery;
    @BindView(R.id.tvInternet)
    TextViewExt tvInternet;
    @BindView(R.id.tvTime)
    TextViewExt tvTime;
    /**
     * On API 23 and up, each 0 to 4 level is mapped to a value inside one threshold band below.
     * For example, level 3 becomes 29, which is under 30 and at least 20, so it shows the 3-bar
     * icon. Older versions test the raw GSM strength against the same bands.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            int gsmSignalStrength;
            super.onSignalStrengthsChanged(signalStrength);
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    switch (signalStrength.getLevel()) {
                        case 0:
                            gsmSignalStrength = 2;
                            break;
                        case 1:
                            gsmSignalStrength = 9;
                            break;
                        case 2:
                            gsmSignalStrength = 19;
                            break;
                        case 3:
                            gsmSignalStrength = 29;
                            break;
                        case 4:
                            gsmSignalStrength = 39;
                            break;
                        default:
                            // Any level outside 0 to 4 becomes -1, which falls in the below-3 band
                            // and shows the 0-bar icon.
                            gsmSignalStrength = -1;
                            break;
                    }
                } else {
                    gsmSignalStrength = signalStrength.getGsmSignalStrength();
                }
                if (gsmSignalStrength >= 30) {
                    ivSignalStrength.setImageResource(R.drawable.ic_signal_cellular_4_bar_white_48dp);
                } else if (gsmSignalStrength < 30 && gsmSignalStrength >= 20) {
                    ivSignalStrength.setImageResource(R.drawable.ic_signal_cellular_3_bar_white_48dp);
                } else if (gsmSignalStrength < 20 && gsmSignalStrength >= 10) {
                    ivSignalStrength.setImageResource(R.drawable.ic_signal_cellular_2_bar_white_48dp);
                } else if (gsmSignalStrength < 10 && gsmSignalStrength >= 3) {
                    ivSignalStrength.setImageResource(R.drawable.ic_signal_cellular_1_bar_white_48dp);
                } else if (gsmSignalStrength < 3) {
                    ivSignalStrength.setImageResource(R.drawable.ic_signal_cellular_0_bar_white_48dp);
                }
            } catch (Exception unused) {
            }
        }
    };
    /**
     * Only battery and headset broadcasts are handled; every other action is ignored. Exceptions,
     * including a null action, are swallowed and leave the views as they were.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                    // A missing level extra gives -1, which is shown as "-1%" and falls through to
                    // the lowest band.
                    int level = intent.getIntExtra("level", -1);
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(level);
                    sb.append("%");
                    tvBattery.setText(sb);
                    int status = intent.getIntExtra("status", -1);
                    // A full battery that is still plugged in counts as charging, so it keeps a
                    // charging icon.
                    boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                    // Bands are tested from high to low and the first match wins. For example,
                    // level 85 while not charging fails 100 and 90, matches the at-least-80 band,
                    // and shows the 80 icon. Levels in the 70s show the 60 icon because no 70 band
                    // exists.
                    if (level == 100) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_full_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_full_white_48dp);
                        }
                    } else if (level >= 90) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_90_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_90_white_48dp);
                        }
                    } else if (level >= 80) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_80_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_80_white_48dp);
                        }
                    } else if (level >= 60) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_60_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_60_white_48dp);
                        }
                    } else if (level >= 50) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_50_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_50_white_48dp);
                        }
                    } else if (level >= 40) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_40_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_40_white_48dp);
                        }
                    } else if (level >= 30) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_30_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_30_white_48dp);
                        }
                    } else if (level >= 20) {
                        if (charging) {
                            ivBattery.setImageResource(R.drawable.ic_battery_charging_20_white_48dp);
                        } else {
                            ivBattery.setImageResource(R.drawable.ic_battery_20_white_48dp);
                        }
                    } else if (charging) {
                        ivBattery.setImageResource(R.drawable.ic_battery_charging_20_white_48dp);
                    } else {
                        ivBattery.setImageResource(R.drawable.ic_battery_alert_48dp);
                    }
                } else if (!intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                } else {
                    // Only state 1 shows the headphone icon. A state of 0, any other value, or a
                    // missing extra (-1) hides it.
                    if (intent.getIntExtra("state", -1) != 1) {
                        ImageView imageView = ivHeadphone;
                        if (imageView == null) {
                            return;
                        }
                        imageView.setVisibility(View.GONE);
                    } else if (ivHeadphone == null) {
                    } else {
                        ivHeadphone.setVisibility(VISIBLE);
                    }
                }
            } catch (Exception unused) {
            }
        }
    };

    /**
     * With a null root, the layout's own root parameters are dropped, and addView gives the child
     * RelativeLayout's default parameters. Binding has to come before any handler touches the
     * annotated views. The isRegistered guard is needed because EventBus throws on a duplicate
     * registration, and onAttachedToWindow registers again later.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.view_status_bar, null);
        addView(view);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only the inner content is hidden; the StatusBar itself keeps its place and still receives
     * touches.
     */
    private void hideContent() {
        RelativeLayout relativeLayout = rlAll;
        if (relativeLayout == null) {
            return;
        }
        relativeLayout.setVisibility(INVISIBLE);
    }

    // Pulls the notification center (left half) or the control center (right half) down from the status bar.
    private void handleTouch(MotionEvent event, boolean fromTouch) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            // On release or cancel, each panel that is currently visible either settles open or
            // animates closed.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (OverlayService.sInstance != null) {
                    RelativeLayout relativeLayout = OverlayService.sInstance.controlCenter;
                    if (relativeLayout != null && relativeLayout.getVisibility() == VISIBLE) {
                        // The panel stays open when more than a fifth of its height is showing and
                        // maxRawY minus the release Y is under an eighth of its height. With
                        // height 1000, translation -700 and a difference of 50, it opens; at
                        // translation -900 it closes.
                        if (OverlayService.sInstance.controlCenter.getTranslationY() > (-OverlayService.sInstance.controlCenter.getHeight()) * 4.0f / 5.0f && maxRawY - event.getY() < OverlayService.sInstance.controlCenter.getHeight() / 8.0f) {
                            OverlayService.sInstance.controlCenter.animateVisibility(true);
                        } else {
                            OverlayService.sInstance.controlCenter.animateVisibility(false);
                        }
                    }
                    RelativeLayout relativeLayout2 = OverlayService.sInstance.notificationCenter;
                    if (relativeLayout2 != null && relativeLayout2.getVisibility() == VISIBLE) {
                        if (OverlayService.sInstance.notificationCenter.getTranslationY() > (-OverlayService.sInstance.notificationCenter.getHeight()) * 4.0f / 5.0f && maxRawY - event.getY() < OverlayService.sInstance.notificationCenter.getHeight() / 8.0f) {
                            OverlayService.sInstance.notificationCenter.animateVisibility(true);
                        } else {
                            OverlayService.sInstance.notificationCenter.animateVisibility(false);
                        }
                    }
                }
                // Reset so the next gesture starts tracking its maximum from zero.
                this.maxRawY = 0.0f;
            } else if (action == MotionEvent.ACTION_MOVE) {
                float rawY = event.getRawY();
                // This is the drag distance from the touch-down point, and it drives the panel's
                // translation below.
                float dy = rawY - this.downRawY;
                if (maxRawY < rawY) {
                    maxRawY = rawY;
                }
                if (OverlayService.sInstance == null) {
                    return;
                }
                // Which panel moves is fixed by where the gesture started, not by where the finger
                // is now.
                if (downRawX > getWidth() / 2.0f) {
                    RelativeLayout relativeLayout3 = OverlayService.sInstance.controlCenter;
                    if (relativeLayout3 != null) {
                        if (relativeLayout3.getVisibility() != VISIBLE) {
                            // updateBackground runs only on the move that first makes the panel
                            // visible, not on every move.
                            OverlayService.sInstance.controlCenter.updateBackground();
                            OverlayService.sInstance.controlCenter.setVisibility(VISIBLE);
                        }
                        RelativeLayout relativeLayout4 = OverlayService.sInstance.controlCenter;
                        // With height 1000 and a 300 px drag, the translation is -700, leaving the
                        // bottom 300 px of the panel on screen under the finger.
                        relativeLayout4.setTranslationY((-relativeLayout4.getHeight()) + dy);
                    }
                } else {
                    RelativeLayout relativeLayout5 = OverlayService.sInstance.notificationCenter;
                    if (relativeLayout5 != null) {
                        if (relativeLayout5.getVisibility() != VISIBLE) {
                            OverlayService.sInstance.notificationCenter.updateBackground();
                            OverlayService.sInstance.notificationCenter.setVisibility(VISIBLE);
                        }
                        RelativeLayout relativeLayout6 = OverlayService.sInstance.notificationCenter;
                        relativeLayout6.setTranslationY((-relativeLayout6.getHeight()) + dy);
                    }
                }
            }
        } else {
            // DOWN only records the start point; it changes no visibility and does not reset
            // maxRawY.
            this.downRawX = event.getRawX();
            this.downRawY = event.getRawY();
        }
    }

    private void showContent() {
        RelativeLayout relativeLayout = rlAll;
        if (relativeLayout == null) {
            return;
        }
        relativeLayout.setVisibility(VISIBLE);
    }

    /**
     * The numeric network type maps to a label. Types 1, 2, 4, 7, 11 and 16 give "E", the types
     * listed in the switch give "H", and any other value gives "LTE". Any exception gives "N/A".
     */
    public String getNetworkGeneration(Context context) {
        try {
            int networkType = ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
            if (networkType != 1 && networkType != 2 && networkType != 4 && networkType != 7 && networkType != 11 && networkType != 16) {
                switch (networkType) {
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
                    default:
                        return "LTE";
                }
            }
            return "E";
        } catch (Exception unused) {
            return "N/A";
        }
    }

    /**
     * A null NetworkInfo or any other failure is caught and reported as not connected.
     */
    public boolean isMobileDataConnected() {
        boolean connected;
        try {
            connected = ((ConnectivityManager) getContext().getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        } catch (Exception unused) {
            connected = false;
        }
        return connected;
    }

    /**
     * Uses the same lookup for Wi-Fi, with any failure read as not connected.
     */
    public boolean isWifiConnected() {
        try {
            return ((ConnectivityManager) getContext().getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Starts the signal listener and the battery and headset receiver; unregisterListeners undoes
     * both. Because BATTERY_CHANGED is a sticky broadcast, registering delivers the current
     * battery state at once.
     */
    public void registerListeners() {
        if (phoneStateListener != null) {
            ((TelephonyManager) getContext().getSystemService("phone")).listen(this.phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            getContext().registerReceiver(this.statusReceiver, intentFilter);
        } catch (Exception unused) {
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, and the catch absorbs it, so an
     * extra call changes nothing.
     */
    public void unregisterListeners() {
        if (phoneStateListener != null) {
            ((TelephonyManager) getContext().getSystemService("phone")).listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        try {
            getContext().unregisterReceiver(this.statusReceiver);
        } catch (Exception unused) {
        }
    }

    /**
     * Returning true keeps the gesture for the status bar rather than its child views; the event
     * also goes to handleTouch here.
     */
    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        handleTouch(motionEvent, false);
        return true;
    }

    /**
     * Delivered on the main thread, and only the "action_tik_tok" label triggers a refresh. The
     * work is posted to the view's queue, so it runs after the current dispatch finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Label label) {
        if (label.getText().equals("action_tik_tok")) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        tvTime.setText(AndroidUtils.formatTime(System.currentTimeMillis(), "kk:mm"));
                        if (isWifiConnected()) {
                            // calculateSignalLevel with 5 levels yields 0 to 4, and each value
                            // matches one Wi-Fi icon below.
                            int calculateSignalLevel = WifiManager.calculateSignalLevel(((WifiManager) StatusBar.this.getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getRssi(), 5);
                            ivInternet.setVisibility(VISIBLE);
                            tvInternet.setVisibility(GONE);
                            if (calculateSignalLevel == 0) {
                                ivInternet.setImageResource(R.drawable.ic_signal_wifi_0_bar_white_48dp);
                            } else if (calculateSignalLevel == 1) {
                                ivInternet.setImageResource(R.drawable.ic_signal_wifi_1_bar_white_48dp);
                            } else if (calculateSignalLevel == 2) {
                                ivInternet.setImageResource(R.drawable.ic_signal_wifi_2_bar_white_48dp);
                            } else if (calculateSignalLevel == 3) {
                                ivInternet.setImageResource(R.drawable.ic_signal_wifi_3_bar_white_48dp);
                            } else if (calculateSignalLevel == 4) {
                                ivInternet.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_48dp);
                            }
                        } else if (isMobileDataConnected()) {
                            ivInternet.setVisibility(GONE);
                            tvInternet.setVisibility(VISIBLE);
                            tvInternet.setText(getNetworkGeneration(getContext()));
                        } else {
                            ivInternet.setVisibility(GONE);
                            tvInternet.setVisibility(GONE);
                        }
                        // A failed GPS check is logged and treated as disabled.
                        boolean gpsEnabled = false;
                        try {
                            gpsEnabled = ((LocationManager) StatusBar.this.getContext().getSystemService("location")).isProviderEnabled("gps");
                        } catch (Exception e) {
                            Log.e("robin", "gps_enabled: " + e.getMessage());
                        }
                        if (gpsEnabled) {
                            ivLocation.setVisibility(VISIBLE);
                        } else {
                            ivLocation.setVisibility(GONE);
                        }
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (defaultAdapter == null) {
                            ivBluetooth.setVisibility(GONE);
                        } else if (defaultAdapter.isEnabled()) {
                            ivBluetooth.setVisibility(VISIBLE);
                        } else {
                            ivBluetooth.setVisibility(GONE);
                        }
                        // The icon shows when the global setting reads 1. The default argument of
                        // 1 means an absent setting also shows it.
                        if (Settings.Global.getInt(StatusBar.this.getContext().getContentResolver(), "airplane_mode_on", 1) == 1) {
                            ivAirPlane.setVisibility(VISIBLE);
                        } else {
                            ivAirPlane.setVisibility(GONE);
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        }
    }

    /**
     * Unregistering on detach stops ticks from updating a view that is off screen;
     * onAttachedToWindow registers again if the view returns.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles the rest of the gesture after the intercept and always consumes it.
     */
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        handleTouch(motionEvent, true);
        return true;
    }

    /**
     * INVISIBLE hides only rlAll and returns without calling super, so the bar keeps its size and
     * touch handling. VISIBLE shows rlAll and then the view itself. GONE goes straight to super.
     */
    @Override // android.view.View
    public void setVisibility(int visibility) {
        if (visibility == INVISIBLE) {
            hideContent();
            return;
        } else if (visibility == VISIBLE) {
            showContent();
        }
        super.setVisibility(visibility);
    }

    /**
     * Every constructor ends in initView, so the bound views and the EventBus subscription exist
     * as soon as the view is built.
     */
    public StatusBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    public StatusBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public StatusBar(Context context) {
        super(context);
        initView();
    }
}
