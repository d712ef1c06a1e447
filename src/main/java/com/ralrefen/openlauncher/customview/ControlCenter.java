/*
 * Runs the pull-down control panel: it inflates its layout, binds the view fields and wires each
 * toggle, shortcut, slider and media button in initViews. Toggles try to switch a setting directly
 * and fall back to opening the matching system screen, and every shortcut goes through
 * openAndClose, which also hides the panel. updateBackground and animateVisibility refresh every
 * control from the live system state before showing, and an EventBus label refreshes it again
 * while visible. Touches on the panel body or the bottom handle go through onDragTouch, which
 * keeps the press position in touchStartY for the following move events and starts the hide
 * animation.
 */
package com.ralrefen.openlauncher.customview;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.SelectMusicPlayer;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.FlashlightHelper;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The control center: the right-hand twin of NotificationCenter, pulled down from the right half
 * of the top strip (OverlayService) or of Home's status bar. It shows the system toggles (each
 * icon is selected while its setting is on), the brightness and volume sliders, the shortcut row
 * and the music card that sends media keys to the player chosen in SelectMusicPlayer. Its fields
 * are filled by ControlCenter_ViewBinding.
 */
public class ControlCenter extends RelativeLayout {
    /**
     * brightnessSelected and volumeSelected are the fill views inside cvBrightness and cvVolume;
     * setLevel sets their heights, and the two cards themselves take the slider touches.
     */
    View brightnessSelected;
    CardView cvBrightness;
    CardView cvVolume;
    View volumeSelected;
    ImageView ivAirplane;
    ImageView ivAlarm;
    ImageView ivBattery;
    ImageView ivBg;
    ImageView ivBlueTooth;
    ImageView ivBrightness;
    ImageView ivCalculator;
    ImageView ivCalendar;
    ImageView ivCamera;
    ImageView ivFlashLight;
    ImageView ivLocation;
    ImageView ivMobileData;
    ImageView ivMusicPlayer;
    ImageView ivMute;
    ImageView ivNext;
    ImageView ivPlay;
    ImageView ivPrev;
    ImageView ivRotation;
    ImageView ivWifi;
    View layerBlur;
    LinearLayout llHome;
    LinearLayout llSelectMusicPlayer;
    LinearLayout llTmp;
    RelativeLayout rlStatusBar;
    ImageView statusBar_ivBattery;
    ImageView statusBar_ivSignal;
    ImageView statusBar_ivWifi;
    TextViewExt statusBar_tvBattery;
    TextViewExt statusBar_tvNetwork;
    TextViewExt tvLabelMusicPlayer;

    /**
     * Raw Y of the last press, so a move can offset the panel by how far the finger travelled
     * since then.
     */
    private float touchStartY;

    /**
     * Every constructor goes through initViews, so each instance is inflated, bound and registered
     * with EventBus as soon as it is created.
     */
    public ControlCenter(Context context) {
        super(context);
        initViews();
    }

    public ControlCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ControlCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Inflating with no root drops the layout root's own size attributes, so the view is added
        // with match-parent params to fill the panel.
        View v = inflate(getContext(), R.layout.view_control_center, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding must come before the listener setup below, since every listener is set on a
        // bound field.
        ButterKnife.bind(this, v);

        ivWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing manager or a refused switch both lead to the Wi-Fi screen; SDK 29 and
                // above get the compact panel, older versions the full settings.
                WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Apps targeting Q and later may no longer switch Wi-Fi: the system panel opens instead.
                if (wifiManager == null || !wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled())) {
                    openAndClose(new Intent(Build.VERSION.SDK_INT >= 29 ? Settings.Panel.ACTION_WIFI : Settings.ACTION_WIFI_SETTINGS));
                }
                refreshToggles();
            }
        });
        ivBlueTooth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean switched = false;
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        // enable and disable report false when the change can't start, and a
                        // missing permission throws; both cases leave switched false and open
                        // Bluetooth settings.
                        switched = adapter.isEnabled() ? adapter.disable() : adapter.enable();
                    }
                } catch (SecurityException ignored) {
                }
                if (!switched) {
                    openAndClose(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }
                refreshToggles();
            }
        });
        // Airplane mode, mobile data and location can only be switched by the user in Settings.
        ivAirplane.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
            }
        });
        ivMobileData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
            }
        });
        ivLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        ivRotation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without write access canWriteSettings asks for it and closes the panel; with
                // access the flag flips 1 to 0 or 0 to 1, and a missing value counts as 0, so the
                // first tap turns auto-rotation on.
                if (canWriteSettings()) {
                    ContentResolver resolver = getContext().getContentResolver();
                    Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION,
                            Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1 ? 0 : 1);
                    refreshToggles();
                }
            }
        });
        ivMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                try {
                    // Any mode other than normal (vibrate or silent) goes back to normal; normal
                    // goes to silent.
                    audioManager.setRingerMode(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
                            ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
                } catch (SecurityException e) {
                    // Leaving or entering silent mode needs Do Not Disturb access.
                    openAndClose(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                }
                refreshToggles();
            }
        });
        ivFlashLight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flash state is read back from FlashlightHelper on every tap, so the toggle
                // follows changes made elsewhere.
                if (FlashlightHelper.isFlashOn(getContext())) {
                    FlashlightHelper.turnOff(getContext());
                } else {
                    FlashlightHelper.turnOn(getContext());
                }
                refreshToggles();
            }
        });

        ivAlarm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
            }
        });
        ivCalculator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selector intent opens whichever app is the default for the calculator
                // category; the calendar shortcut below does the same for calendars.
                openAndClose(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
            }
        });
        ivCalendar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
            }
        });
        ivCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
            }
        });
        ivBattery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
            }
        });

        // One listener serves both cards; comparing the touched view with cvVolume picks the
        // setting to change.
        OnTouchListener sliderTouch = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Before layout the height is 0, and dividing by it would give a meaningless
                // level, so the event is left unhandled.
                if (view.getHeight() == 0) {
                    return false;
                }
                // The finger's height on the card is the level: the top edge is full, the bottom empty.
                float level = Math.max(0f, Math.min(1f, 1f - event.getY() / view.getHeight()));
                // Example: card 200 px high, finger at y 50 gives level 0.75, so volume with max
                // 15 becomes round(11.25) = 11 and brightness round(191.25) = 191; a finger above
                // or below the card clamps to 1 or 0.
                if (view == cvVolume) {
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(level * max), 0);
                } else if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(getContext())) {
                    ContentResolver resolver = getContext().getContentResolver();
                    // Brightness is switched to manual first, since in automatic mode the system
                    // keeps setting the value itself.
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, Math.round(level * 255));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Asks for the permission once the finger lifts.
                    canWriteSettings();
                }
                // Redrawing the fill on every event makes it follow the finger; returning true
                // keeps the move and up events coming to this listener.
                refreshSliders();
                return true;
            }
        };
        cvBrightness.setOnTouchListener(sliderTouch);
        cvVolume.setOnTouchListener(sliderTouch);

        llSelectMusicPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAndClose(new Intent(getContext(), SelectMusicPlayer.class));
            }
        });
        ivPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }
        });
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            }
        });
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
            }
        });

        // The bottom handle closes the panel like a drag on its body.
        llHome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onDragTouch(event);
            }
        });

        // EventBus refuses a second registration of the same object, so each register call here
        // and on attach is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Called before the first visible frame of a pull: the background is the launcher's blurred
     * wallpaper (the plain one until the blurred copy is ready), and every control shows the
     * current state.
     */
    public void updateBackground() {
        try {
            // The loaded wallpaper is preferred, the current one otherwise; with neither, or on
            // any exception, the previous background stays.
            Bitmap wallpaper = App.getInstance2().loadedWallpaper != null ? App.getInstance2().loadedWallpaper : App.getInstance2().currentWallpaper;
            if (wallpaper != null) {
                ivBg.setImageBitmap(wallpaper);
            }
        } catch (Exception ignored) {
        }
        refresh();
    }

    /**
     * Same design as NotificationCenter.animateVisibility: showing (portrait only, and only while
     * the control center is enabled) slides the panel to 0 and then hides the home bar; hiding
     * slides it up by its height, then makes it invisible and brings the home bar back.
     */
    public void animateVisibility(boolean show) {
        if (show) {
            // With the control center disabled in settings a show request does nothing at all.
            if (!AppSettings.getInstance().isEnableControlCenter()) {
                return;
            }
            // In landscape the show request is ignored, including the refresh; the show path never
            // changes visibility, so it only moves the panel.
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                refresh();
                animate().translationY(0).setListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animator) {
                    }

                    // The home bar is hidden only once the slide-in has finished.
                    public void onAnimationEnd(Animator animator) {
                        if (OverlayService.sInstance != null && OverlayService.sInstance.homeBar != null)
                            OverlayService.sInstance.homeBar.setVisibility(GONE);
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                }).start();
            }
        } else {
            // Sliding up by the full height puts the panel just above the screen; it turns
            // invisible and the home bar returns only when that finishes.
            animate().translationY(-getHeight()).setListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    setVisibility(INVISIBLE);
                    if (OverlayService.sInstance != null && OverlayService.sInstance.homeBar != null)
                        OverlayService.sInstance.homeBar.setVisibility(VISIBLE);
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * As NotificationCenter.onDragTouch: the panel follows the finger upward only, and every event
     * but the press closes it.
     */
    public boolean onDragTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the press returns early; it records the start point and leaves the panel
                // open.
                touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: press at raw y 800, move to 650 gives -150, so the panel lifts 150 px;
                // moving below 800 clamps to 0, so it never goes down.
                float y = event.getRawY() - touchStartY;
                setTranslationY(y > 0.0f ? 0.0f : y);
                break;
            default:
                break;
        }
        // Move, up and cancel events all reach here and start the hide animation.
        animateVisibility(false);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumes drag or close the panel like the bottom handle.
        return onDragTouch(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Label label) {
        // Refreshes on this periodic label only while the panel is visible, so hidden panels do no
        // work.
        if ("action_tik_tok".equals(label.getText()) && getVisibility() == VISIBLE) {
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and re-attach, since detaching unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            // Re-applies the immersive flags on every focus change while fullscreen is on; any
            // exception is ignored.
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

    private void refresh() {
        refreshToggles();
        refreshSliders();
        refreshStatusBar();
        refreshMusicPlayer();
    }

    /**
     * Each icon's selected state mirrors its setting; state is read fresh here rather than kept in
     * fields.
     */
    private void refreshToggles() {
        Context context = getContext();
        ContentResolver resolver = context.getContentResolver();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ivWifi.setSelected(wifiManager != null && wifiManager.isWifiEnabled());
        boolean bluetoothOn = false;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothOn = adapter != null && adapter.isEnabled();
        } catch (SecurityException ignored) {
        }
        ivBlueTooth.setSelected(bluetoothOn);
        // Airplane mode is read from the global setting, with a missing value counting as off.
        ivAirplane.setSelected(Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1);
        boolean mobile = false;
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Selected only when the active connection is a connected mobile network, so with
            // Wi-Fi active the icon shows unselected even if mobile data is on.
            mobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Exception ignored) {
        }
        ivMobileData.setSelected(mobile);
        boolean location = false;
        try {
            // Location is shown as on only when the GPS provider is enabled; any failure counts as
            // off.
            location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        ivLocation.setSelected(location);
        ivRotation.setSelected(Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        // Vibrate counts as muted as well as silent.
        ivMute.setSelected(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
        ivFlashLight.setSelected(FlashlightHelper.isFlashOn(context));
    }

    /**
     * The filled part of each slider card is as high as its level.
     */
    private void refreshSliders() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A max of 0 gives level 0 instead of dividing by zero; example: volume 7 of 15 gives
        // 0.47, and an unset brightness reads as 128, about 0.5.
        setLevel(volumeSelected, cvVolume, max == 0 ? 0f : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max);
        setLevel(brightnessSelected, cvBrightness, Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f);
    }

    private void setLevel(View selected, View card, float level) {
        ViewGroup.LayoutParams params = selected.getLayoutParams();
        // Example: card 200 px, level 0.75 gives a fill of 150 px; before the card is laid out its
        // height is 0, so the fill is 0.
        params.height = Math.round(card.getHeight() * level);
        selected.setLayoutParams(params);
    }

    /**
     * Operator, battery, Wi-Fi and signal as the other status rows show them. The battery comes
     * from the sticky broadcast and the signal level from OverlayService's phone listener (its
     * buckets 2/9/19/29/39 are NotificationCenter's GSM thresholds).
     */
    private void refreshStatusBar() {
        Context context = getContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        // An empty or unavailable operator name shows the n_a string.
        statusBar_tvNetwork.setText(TextUtils.isEmpty(operator) ? context.getString(R.string.n_a) : operator);

        // Registering a null receiver returns the last sticky battery intent without leaving a
        // receiver registered, or null if there is none.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Example: level 45 with scale 50 gives 90%; a scale of 0 or less shows the raw level.
            int percent = scale > 0 ? level * 100 / scale : level;
            statusBar_tvBattery.setText(percent + "%");
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Charging or full takes the charging icon whatever the percent; otherwise the highest
            // threshold reached picks the icon, so 75% shows the 60 icon and below 20% the alert
            // icon.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
                statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_full_white_48dp);
            else if (percent >= 100) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_full_white_48dp);
            else if (percent >= 90) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_90_white_48dp);
            else if (percent >= 80) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_80_white_48dp);
            else if (percent >= 60) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_60_white_48dp);
            else if (percent >= 50) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_50_white_48dp);
            else if (percent >= 40) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_40_white_48dp);
            else if (percent >= 30) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_30_white_48dp);
            else if (percent >= 20) statusBar_ivBattery.setImageResource(R.drawable.ic_battery_20_white_48dp);
            else statusBar_ivBattery.setImageResource(R.drawable.ic_battery_alert_48dp);
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Network id -1 means no network is joined, so the Wi-Fi icon is hidden even when Wi-Fi is
        // on.
        if (wifiManager != null && wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo() != null
                && wifiManager.getConnectionInfo().getNetworkId() != -1) {
            // With 5 levels the result is 0 to 4, one index into the five icons below.
            int level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
            int[] icons = {R.drawable.ic_signal_wifi_0_bar_white_48dp, R.drawable.ic_signal_wifi_1_bar_white_48dp,
                    R.drawable.ic_signal_wifi_2_bar_white_48dp, R.drawable.ic_signal_wifi_3_bar_white_48dp,
                    R.drawable.ic_signal_wifi_4_bar_white_48dp};
            statusBar_ivWifi.setImageResource(icons[level]);
            statusBar_ivWifi.setVisibility(VISIBLE);
        } else {
            statusBar_ivWifi.setVisibility(GONE);
        }

        // Without a running OverlayService the level is 0 and the empty bars show; example: 25
        // reaches the 20 threshold and shows three bars.
        int signal = OverlayService.sInstance != null ? OverlayService.sInstance.signalLevel : 0;
        if (signal >= 30) statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_bar_white_48dp);
        else if (signal >= 20) statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_bar_white_48dp);
        else if (signal >= 10) statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_bar_white_48dp);
        else if (signal >= 3) statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_bar_white_48dp);
        else statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_bar_white_48dp);
    }

    /**
     * The music card shows the chosen player's icon and name, or the "choose a player" label while
     * none is chosen (or it was uninstalled).
     */
    private void refreshMusicPlayer() {
        String packageName = AppSettings.getInstance().getMusicPlayer();
        PackageManager packageManager = getContext().getPackageManager();
        try {
            if (!TextUtils.isEmpty(packageName)) {
                ivMusicPlayer.setImageDrawable(packageManager.getApplicationIcon(packageName));
                // A package that is no longer installed throws before return, so the default icon
                // and label below are used.
                tvLabelMusicPlayer.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)));
                return;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ivMusicPlayer.setImageResource(R.drawable.ic_android_music_player);
        tvLabelMusicPlayer.setText(R.string.control_center_select_music_player);
    }

    /**
     * Sends the key (down then up) as a media-button broadcast to the chosen player. With no
     * player chosen the picker opens instead.
     */
    private void sendMediaKey(int keyCode) {
        String packageName = AppSettings.getInstance().getMusicPlayer();
        if (TextUtils.isEmpty(packageName)) {
            openAndClose(new Intent(getContext(), SelectMusicPlayer.class));
            return;
        }
        // Two broadcasts, a press then a release, as a hardware media button sends; setPackage
        // limits delivery to the chosen player.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * Brightness and rotation are system settings: without the write permission, OverlayService's
     * text dialog (style 1) asks for it and the panel closes.
     */
    private boolean canWriteSettings() {
        // Below SDK 23 there is no runtime check for writing system settings, so access is
        // assumed.
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(getContext())) {
            return true;
        }
        Intent intent = new Intent(getContext(), OverlayService.class);
        intent.setAction(OverlayService.actionRequestWriteSystemPermission);
        intent.putExtra("title", getContext().getString(R.string.request_permission_title));
        intent.putExtra("msg", getContext().getString(R.string.control_center_write_settings_msg));
        intent.putExtra("style", 1);
        getContext().startService(intent);
        animateVisibility(false);
        return false;
    }

    /**
     * Starts the screen if some app handles it, then closes the panel. The context is the
     * application's, so the activity needs a new task.
     */
    private void openAndClose(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no activity to handle the intent nothing starts, but the panel still closes.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
        animateVisibility(false);
    }
}
