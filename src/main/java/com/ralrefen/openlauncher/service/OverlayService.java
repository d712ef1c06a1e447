/*
 * Places the launcher's system-wide overlay windows through WindowManager: a thin top touch strip
 * that drags out a NotificationCenter or ControlCenter panel, a home bar, the taiThoView window,
 * help banners and dialogs, and a lock screen shown when the screen turns off. Each draw method
 * removes its old window, builds a fresh view with LayoutParams chosen by API level, and posts a
 * task on the main-thread handler that attaches it after a short delay. Intents handled in
 * onStartCommand choose which overlay to draw, while the screen/battery receiver, the telephony
 * listener and EventBus events drive the lock screen. The views, the cached WindowManager, the
 * orientation and the touch positions are fields shared by all these paths.
 */
package com.ralrefen.openlauncher.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.lifecycle.Lifecycle;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.customview.DefaultLauncherHelp;
import com.ralrefen.openlauncher.customview.DefaultLauncherHelpExt;
import com.ralrefen.openlauncher.customview.DialogRequestDefault;
import com.ralrefen.openlauncher.customview.DialogText;
import com.ralrefen.openlauncher.customview.HomeBarNew;
import com.ralrefen.openlauncher.customview.LockScreenNew;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.customview.StatusBarCallback;
import com.ralrefen.openlauncher.customview.StatusBarListener;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;
import app.base.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started service with no binding support; other classes reach the live instance and its public
 * view fields through the static sInstance.
 */
@SuppressLint("WrongConstant")
public class OverlayService extends Service {
    @SuppressLint("StaticFieldLeak")
    public static OverlayService sInstance;
    /**
     * These action strings are compared with equals in onStartCommand; an intent with no action at
     * all means the full initial setup instead of any of them.
     */
    public static String actionDrawControlCenter="ACTION_DRAW_CONTROL_CENTER";// cho phép vuốt mở CC
    public static String actionDrawTaiTho="ACTION_DRAW_TAI_THO";//cho phép vẽ tai thỏ
    public static String actionDrawHomeBar="ACTION_DRAW_HOME_BAR";//cho phép vẽ home bar

    public static String actionRemoveAllExt="ACION_REMOVE_ALL_EXT";//xóa tất cả
    public static String actionRequestWriteSystemPermission ="ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION";//xin cấp quyền thay đổi hệ thống
    public static String actionRequestDefaultLauncher="ACTION_REQUEST_DEFAULT_LAUNCHER";//xin cấp quyền default launcher
    public static String actionShowDefaultLauncherHelp="ACTION_SHOW_DEFAULT_LAUNCHER_HELP";//hiển thị cách set launcher mặc định
    public static String actionShowDefaultLauncherHelp1="ACTION_SHOW_DEFAULT_LAUNCHER_HELP1";//hiển thị cách set launcher mặc định ext 1
    public static String actionShowDefaultLauncherHelp2="ACTION_SHOW_DEFAULT_LAUNCHER_HELP2";//hiển thị cách set launcher mặc định ext 2
    public static String actionShowAccessibilityHelp ="ACTION_SHOW_ACCESSIBILITY_HELP";//hiển thị hướng dẫn cấp quyền accessibility

    /**
     * Latest ACTION_BATTERY_CHANGED intent kept by ScreenReceiver, handed to the lock screen in
     * updateStatus; null until the first battery broadcast arrives after registration.
     */
    public Intent batteryIntent = null;

    //các view cần dùng
    public View backgroundTouchView;//view nền nhận thao tác vuốt mở control center hay notification center
    public ControlCenter controlCenter;//Control Center view
    public HomeBarNew homeBar;//Home bar view
    public NotificationCenter notificationCenter;//Notification Center View
    public DefaultLauncherHelp defaultLauncherHelp;//View help cho default launcher
    public DefaultLauncherHelpExt defaultLauncherHelpExt; //View help default launcher ext
    public DialogRequestDefault defaultRequestDialog=null;//Dialog show app yêu cầu set default launcher hay không
    public DialogText dialogText=null;
    public boolean screenLocked = false;
    /**
     * Created once by showLockScreen and then only shown and hidden by visibility; removeAllViews
     * never touches it, so it survives rotation, and only onDestroy detaches its window.
     */
    public LockScreenNew lockScreen = null;
    /**
     * Starts as portrait and changes only in onConfigurationChanged; drawControlCenter and
     * drawTaiTho draw nothing outside portrait, and drawHomeBarTask reads it to choose the hide
     * timer.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    //broadcast receiver
    private ScreenReceiver screenReceiver;
    /**
     * Built lazily by the first showLockScreen call and reused afterwards; it receives call state
     * and signal strength only while the lock screen is up, and is switched to LISTEN_NONE on
     * unlock and in onDestroy.
     */
    public PhoneStateListener phoneStateListener = null;
    /**
     * Created with no Looper argument, so it uses the Looper of the thread constructing the
     * service, which for a service is the main thread; every delayed draw task runs there, and
     * onDestroy drops all pending ones.
     */
    private Handler handler = new Handler();

    //Ẩn thanh home bar
    public Runnable hideHomeBarTask = new Runnable() {
        @Override
        public void run() {
            if (homeBar != null) {
                homeBar.hide();
            }
        }
    };

    //lắng nghe signal của sim
    public int signalLevel = 0;
    //View tai thỏ
    public View taiThoView = null;

    /**
     * Attaches the strip and both panels after drawControlCenter has given them LayoutParams. Each
     * view is first removed inside a try because removeView throws when the view is not attached,
     * while adding an already attached view fails; swallowing that exception lets a first add and
     * a repeat add follow the same path.
     */
    private Runnable drawControlCenterTask = new Runnable() {
        @Override
        public void run() {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            //add background touch view
            if (backgroundTouchView != null) {
                try {
                    windowManager.removeView(backgroundTouchView);
                } catch (Exception ex) {

                }
                windowManager.addView(backgroundTouchView, backgroundTouchView.getLayoutParams());
            }
            //add control center
            if (controlCenter != null) {
                try {
                    windowManager.removeView(controlCenter);
                } catch (Exception ex) {

                }
                // The panel is attached invisible and, after its first layout, shifted up by its
                // own height so it sits fully above the screen; the post is needed because
                // getHeight is 0 before layout. A 2000 px panel ends at translationY -2000 until
                // the strip's touch listener slides it down.
                controlCenter.setVisibility(View.INVISIBLE);
                windowManager.addView(controlCenter, controlCenter.getLayoutParams());
                controlCenter.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is checked again because removeControlCenter may null it
                        // before this posted runnable runs.
                        if (controlCenter != null) {
                            controlCenter.setTranslationY(-controlCenter.getHeight());
                        }
                    }
                });
            }
            if (notificationCenter != null) {
                try {
                    windowManager.removeView(notificationCenter);
                } catch (Exception ex) {

                }
                notificationCenter.setVisibility(View.INVISIBLE);
                windowManager.addView(notificationCenter, notificationCenter.getLayoutParams());
                notificationCenter.post(new Runnable() {
                    @Override
                    public void run() {
                        if (notificationCenter != null) {
                            notificationCenter.setTranslationY(-notificationCenter.getHeight());
                        }
                    }
                });
            }
        }
    };

    /**
     * Attaches the top help banner and schedules removeHelpViews four seconds later; that call
     * removes every help view and dialog, so one shown inside those four seconds goes too.
     */
    private Runnable drawDefaultLauncherHelpTask = new Runnable() {
        @Override
        public void run() {
            if (defaultLauncherHelp!= null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(defaultLauncherHelp);
                } catch (Exception ex) {

                }

                windowManager.addView(defaultLauncherHelp, defaultLauncherHelp.getLayoutParams());
                defaultLauncherHelp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeHelpViews();
                    }
                },4000);
            }
        }
    };

    /**
     * Same pattern as the top help task but for the bottom banner built by
     * showDefaultLauncherHelpExt, with a five-second lifetime that again ends in removeHelpViews
     * for all help views.
     */
    private Runnable drawLauncherHelpExtTask = new Runnable() {
        @Override
        public void run() {
            if (defaultLauncherHelpExt!= null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(defaultLauncherHelpExt);
                } catch (Exception ex) {

                }

                windowManager.addView(defaultLauncherHelpExt, defaultLauncherHelpExt.getLayoutParams());
                defaultLauncherHelpExt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeHelpViews();
                    }
                },5000);
            }
        }
    };

    /**
     * Attaches the default-launcher request dialog built by drawDefaultRequestDialog; unlike the
     * banners it has no timer and stays until removeHelpViews runs.
     */
    private Runnable drawDefaultRequestDialogTask = new Runnable() {
        @Override
        public void run() {
            if (defaultRequestDialog!= null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(defaultRequestDialog);
                } catch (Exception ex) {

                }
                windowManager.addView(defaultRequestDialog, defaultRequestDialog.getLayoutParams());
            }
        }
    };

    /**
     * Attaches the DialogText window; it stays until its listener's onShow or onHide calls
     * removeHelpViews, or another help view replaces it.
     */
    private Runnable drawDialogTextTask = new Runnable() {
        @Override
        public void run() {
            if (dialogText!= null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(dialogText);
                } catch (Exception ex) {

                }
                windowManager.addView(dialogText, dialogText.getLayoutParams());
            }
        }
    };

    /**
     * Attaches the home bar, then picks its hide rule: landscape hides it after 3 s; the very
     * first portrait show waits 60 s and hides only if the touch strip is GONE, then clears the
     * first-show flag; every later portrait show follows getHomeBarTimeShow.
     */
    private Runnable drawHomeBarTask = new Runnable() {
        @Override
        public void run() {
            if (homeBar != null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(homeBar);
                } catch (Exception ex) {

                }
                windowManager.addView(homeBar, homeBar.getLayoutParams());
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //Nếu orientation là landscape thì ẩn home bar sau 3s
                    homeBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (homeBar != null) {
                                homeBar.hide();
                            }
                        }
                    }, 3000);
                } else {
                    if (AppSettings.getInstance().isFirstShowHomeBar()) {
                        //Lần đầu tiên vẽ homebar thì 60s sau sẽ ẩn đi nếu view nền đang ẩn
                        homeBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // backgroundTouchView is null when no panel is enabled or the
                                    // strip was removed; the resulting exception is swallowed and
                                    // the bar stays shown.
                                    if (backgroundTouchView.getVisibility() == View.GONE) {
                                        homeBar.hide();
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }, 60000);
                        AppSettings.getInstance().setFirstShowHomeBar(false);
                    } else {
                        // Setting 0 leaves the bar as it is, 4 shows it with no hide timer, 2 and
                        // 3 hide it after 10 s and 15 s, and any other value such as 1 after 3 s;
                        // for example index 3 posts hideHomeBarTask with 15000 ms.
                        if (AppSettings.getInstance().getHomeBarTimeShow() != 0) {
                            homeBar.show();
                            if (AppSettings.getInstance().getHomeBarTimeShow() != 4) {
                                int timeShow = 3000;
                                int index = AppSettings.getInstance().getHomeBarTimeShow();
                                if (index == 2) {
                                    timeShow = 10000;
                                } else if (index == 3) {
                                    timeShow = 15000;
                                }
                                homeBar.postDelayed(hideHomeBarTask, timeShow);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Attaches the window prepared by drawTaiTho, removing any earlier attachment first like the
     * other draw tasks.
     */
    private Runnable drawTaiThoTask = new Runnable() {
        @Override
        public void run() {
            if (taiThoView != null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(taiThoView);
                } catch (Exception ex) {

                }
                windowManager.addView(taiThoView, taiThoView.getLayoutParams());
            }
        }
    };

    /**
     * Returns null, so binding gives clients nothing; the service is driven through onStartCommand
     * and through sInstance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation must be stored before the draw calls, because drawTaiTho and
        // drawControlCenter return early outside portrait and drawHomeBarTask reads it when it
        // runs 800 ms later. removeAllViews then drops every overlay except lockScreen.
        orientation = newConfig.orientation;
        removeAllViews();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawHomeBar();
            // Landscape keeps only the home bar. onUnlockScreen hides the lock screen, makes the
            // home bar visible, stops telephony listening and tells LauncherActivity; with lock
            // security on, the lock screen stays until its code is given.
            if (!AppSettings.getInstance().isLockScreenSecurityEnable()) {
                onUnlockScreen();
            }
        } else {
            drawHomeBar();
            drawTaiTho();
            // Passing true makes the touch strip visible at once; the initial start in
            // onStartCommand does so only while the launcher is resumed.
            drawControlCenter(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The check matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Views are detached before sInstance is cleared, so remove methods still run with the
        // instance set. Draw tasks still pending are dropped first, so none adds a window later.
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        // lockScreen needs its own removal since removeAllViews skips it; if windowManager was
        // never fetched the NullPointerException is swallowed.
        try {
            if (lockScreen != null) {
                windowManager.removeView(lockScreen);
            }
        } catch (Exception ex) {

        }
        // Stops call and signal callbacks so the listener, which refers to this service's fields,
        // gets no more events after destruction.
        if (phoneStateListener != null) {
            ((TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        try {
            if (screenReceiver != null) {
                unregisterReceiver(screenReceiver);
            }
            screenReceiver = null;
        } catch (Exception ex) {

        }
        sInstance = null;
        super.onDestroy();
        // Pairs with the registration in onCreate; after this no Label events reach
        // onMessageEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread by EventBus. Only the label text action_tik_tok is handled:
     * while sInstance is set and the screen interactive, the lock screen status is refreshed and,
     * if it is visible, handling stops there; otherwise TimeTickHelper.onTimeTick runs with false.
     * With the screen off nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Label label) {
        if (label.getText().equals("action_tik_tok")) {
            if (sInstance != null) {
                if (isScreenOn(getApplicationContext())) {
                    if (lockScreen != null) {
                        lockScreen.refreshStatus();
                        if (lockScreen.getVisibility() == View.VISIBLE) {
                            return;
                        }
                    }
                    com.ralrefen.openlauncher.util.TimeTickHelper.onTimeTick(this, false);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without overlay permission the service stops itself and returns START_NOT_STICKY, so the
        // system does not restart it for this start. Otherwise sInstance and the WindowManager are
        // refreshed before any drawing.
        if (!AndroidUtils.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Log.v("overlay_log", "onStartCommand OverlayService");
        sInstance = this;
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        // A plain start rebuilds every overlay from scratch after removing the old windows, so
        // repeating it does not stack duplicate windows.
        if (intent.getAction() == null) {
            removeAllViews();
            //vẽ tai thỏ
            drawTaiTho();
            //vẽ control center
            drawControlCenter(LauncherActivity.launcher != null && LauncherActivity.launcher.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
            //vẽ home bar
            drawHomeBar();
            //đăng ký broadcast receiver đối với screen on/off và pin
            try {
                // An earlier receiver is unregistered first so repeated plain starts keep only one
                // registered; unregisterReceiver throws for a receiver that is not registered,
                // which is swallowed.
                if (screenReceiver != null) {
                    unregisterReceiver(screenReceiver);
                    screenReceiver = null;
                }
            } catch (Exception ex) {

            }
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the new receiver gets the current
            // battery state soon after registering, which fills batteryIntent before any
            // screen-off.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            screenReceiver = new ScreenReceiver();
            registerReceiver(screenReceiver, filter);

        } else {
            // Dispatch by action: removeAllExt clears only help views and dialogs and tells
            // LauncherActivity through onOverlayDismissed; the help actions map to
            // showDefaultLauncherHelpExt styles 1, 2 and 3 (accessibility uses 3); each draw
            // action redraws one overlay, with drawControlCenter given true so the strip shows at
            // once; the write-permission action reads title and msg extras and defaults style to
            // 1. An unknown action draws nothing.
            if (intent.getAction().equals(actionRemoveAllExt)) {
                removeHelpViews();
                if (LauncherActivity.instance != null) {
                    LauncherActivity.instance.onOverlayDismissed();
                }
            } else if (intent.getAction().equals(actionShowDefaultLauncherHelp)) {
                //hiển thị help set default launcher
                drawDefaultLauncherHelp();
            } else if (intent.getAction().equals(actionShowDefaultLauncherHelp1)) {
                //hiển thị help set default launcher ext 1
                showDefaultLauncherHelpExt(1);
            } else if (intent.getAction().equals(actionShowDefaultLauncherHelp2)) {
                //hiển thị help set default launcher ext 2
                showDefaultLauncherHelpExt(2);
            } else if (intent.getAction().equals(actionShowAccessibilityHelp)) {
                //hiển thị help Accessibility
                showDefaultLauncherHelpExt(3);
            } else if (intent.getAction().equals(actionDrawTaiTho)) {
                //vẽ tai tho
                drawTaiTho();
            } else if (intent.getAction().equals(actionDrawControlCenter)) {
                //cho phép vuốt mở Control Center
                drawControlCenter(true);
            }else if(intent.getAction().equals(actionDrawHomeBar)){
                //cho phép vẽ home bar
                drawHomeBar();
            } else if (intent.getAction().equals(actionRequestDefaultLauncher)) {
                //hiển thị dialog yêu cầu default launcher
                drawDefaultRequestDialog();
            } else if (intent.getAction().equals(actionRequestWriteSystemPermission)) {
                //hiển thị dialog yêu cầu cấp quyền Write System
                showDialogText(intent.getExtras().getString("title"), intent.getExtras().getString("msg"), intent.getExtras().getInt("style", 1));
            }
        }
        // START_REDELIVER_INTENT asks the system to restart the service and deliver the last
        // intent again if its process is killed.
        return START_REDELIVER_INTENT;
    }

    /**
     * Registered at runtime in onStartCommand. Battery intents only update batteryIntent and a
     * visible lock screen, and return before the screen-state handling; screen on and off both set
     * ScreenStateHelper.screenChanged, and only screen off with the lock screen enabled leads to
     * showLockScreen.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        batteryIntent = intent;
                        if (lockScreen != null) {
                            if (lockScreen.getVisibility() == View.VISIBLE) {
                                lockScreen.updateBattery(intent);
                            }
                        }
                        return;
                    }
                    com.ralrefen.openlauncher.util.ScreenStateHelper.screenChanged = true;
                    Log.d("overlay_log", "action on/off: " + intent.getAction());
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        if (AppSettings.getInstance().isLockScreenEnable()) {
                            // The power state is checked again so a screen already back on when
                            // the broadcast is handled gets no lock screen; showLockScreen(false)
                            // repeats the check for an existing view.
                            if (!isScreenOn(context)) {
                                showLockScreen(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the home bar and shows the lock overlay. The first call builds the view and listener
     * and attaches the window 800 ms later whatever checkLock is; later calls only toggle
     * visibility, with checkLock true (from call idle) showing regardless of screen state and
     * false (from screen off) only while the screen is not interactive. Every path past the
     * permission check ends in LauncherActivity.onLockScreenShown.
     */
    public void showLockScreen(boolean checkLock) {
        screenLocked = false;
        if (!AndroidUtils.canDrawOverlays(this)) {
            stopSelf();
            return;
        }
        if (homeBar != null) {
            homeBar.setVisibility(View.GONE);
        }
        if (phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(final int state, String incomingNumber) {
                    // Call idle brings the lock screen back with checkLock true, so it returns
                    // after a call even with the screen on; ringing and off-hook set it GONE while
                    // keeping it attached.
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                            Logger.log("TelephonyManager.CALL_STATE_IDLE");
                            if (AppSettings.getInstance().isLockScreenEnable()) {
                                showLockScreen(true);
                            }
                            break;
                        case TelephonyManager.CALL_STATE_RINGING:
                            Logger.log("TelephonyManager.CALL_STATE_RINGING");
                            try {
                                if (lockScreen != null) {
                                    lockScreen.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                Log.e("overlay_log", "error unlock screen: " + ex.getMessage());
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            Logger.log("TelephonyManager.CALL_STATE_OFFHOOK");
                            try {
                                if (lockScreen != null) {
                                    lockScreen.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                Log.e("overlay_log", "error unlock screen: " + ex.getMessage());
                            }
                            break;
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }

                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    try {
                        // From API 23 the 0 to 4 bar level maps to 2, 9, 19, 29 or 39 and any
                        // other level to -1; below that the raw GSM strength is stored unchanged.
                        // For example level 3 stores 29, which reaches the lock screen only while
                        // it is shown.
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            int level = signalStrength.getLevel();
                            //0,1,2,3,4
                            if (level == 0) {
                                signalLevel = 2;
                            } else if (level == 1) {
                                signalLevel = 9;
                            } else if (level == 2) {
                                signalLevel = 19;
                            } else if (level == 3) {
                                signalLevel = 29;
                            } else if (level == 4) {
                                signalLevel = 39;
                            } else {
                                signalLevel = -1;
                            }
                        } else {
                            signalLevel = signalStrength.getGsmSignalStrength();
                        }
                        if (lockScreen != null) {
                            if (lockScreen.isShown()) {
                                lockScreen.updateSignal(signalLevel);
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            };
        }
        if (lockScreen == null) {
            // Built with the application context; its callback's onUpdate is the unlock path and
            // calls onUnlockScreen.
            lockScreen = new LockScreenNew(getApplicationContext(), new StatusBarCallback() {
                @Override
                public void onUpdate() {
                    onUnlockScreen();
                }
            });
            // TYPE_APPLICATION_OVERLAY is required for app overlay windows from Android O on, so
            // the older type is used only below it; the window fills the screen with
            // FLAG_LAYOUT_IN_SCREEN.
            int type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            if (windowManager == null) {
                windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
            }
            lockScreen.setLayoutParams(params);
            // Attachment runs 800 ms later on the handler; the view is filled with the current
            // signalLevel and batteryIntent, which may still be null, and telephony listening
            // starts only once the window is attached.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (windowManager == null) {
                        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    }
                    try {
                        windowManager.removeView(lockScreen);
                    } catch (Exception ex) {

                    }
                    windowManager.addView(lockScreen, lockScreen.getLayoutParams());
                    lockScreen.updateStatus(signalLevel, batteryIntent);
                    lockScreen.cancelFingerprint();
                    ((TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
            }, 800);
        } else {
            // A later show reuses the attached window: listening restarts only when the view was
            // hidden, while updateStatus, cancelFingerprint and resetLayout run every time.
            if (checkLock) {
                if (lockScreen.getVisibility() != View.VISIBLE) {
                    lockScreen.setVisibility(View.VISIBLE);
                    ((TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
                lockScreen.updateStatus(signalLevel, batteryIntent);
                lockScreen.cancelFingerprint();
                lockScreen.resetLayout();
            } else {
                // On the screen-off path with the screen already interactive again, nothing
                // changes here apart from the LauncherActivity notification below.
                if (!isScreenOn(getApplication())) {
                    if (lockScreen.getVisibility() != View.VISIBLE) {
                        lockScreen.setVisibility(View.VISIBLE);
                        ((TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    }
                    lockScreen.updateStatus(signalLevel, batteryIntent);
                    lockScreen.cancelFingerprint();
                    lockScreen.resetLayout();
                }
            }
        }
        if (LauncherActivity.instance != null) {
            LauncherActivity.instance.onLockScreenShown();
        }
    }

    /**
     * Reverses showLockScreen: home bar visible, lock screen GONE but still attached, telephony
     * listening stopped, and LauncherActivity told through onOverlayDismissed. Every step checks
     * for null, so it can run before any lock screen exists, as onConfigurationChanged may do.
     */
    public void onUnlockScreen() {
        if (homeBar != null) {
            homeBar.setVisibility(View.VISIBLE);
        }
        try {
            if (lockScreen != null) {
                lockScreen.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e("overlay_log", "error unlock screen: " + ex.getMessage());
        }
        if (phoneStateListener != null) {
            try {
                ((TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception ex) {

            }
        }
        if (LauncherActivity.instance != null) {
            LauncherActivity.instance.onOverlayDismissed();
        }
    }

    /**
     * Replaces any help view or dialog with a bottom banner set up for the given style, which
     * onStartCommand and showDialogText pass as 1, 2 or 3. It is not focusable, so key input still
     * goes to other windows; the window type is TYPE_PHONE before O. removeCallbacks drops an
     * earlier pending attach so a quick repeat attaches once, 800 ms after the latest call.
     */
    public void showDefaultLauncherHelpExt(int style) {
        try {
            removeHelpViews();
            defaultLauncherHelpExt = new DefaultLauncherHelpExt(OverlayService.this);
            defaultLauncherHelpExt.setUp(style);
            int type = WindowManager.LayoutParams.TYPE_PHONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            defaultLauncherHelpExt.setLayoutParams(params);
            handler.removeCallbacks(drawLauncherHelpExtTask);
            handler.postDelayed(drawLauncherHelpExtTask, 800);
        } catch (Exception ex) {

        }
    }

    /**
     * PowerManager.isScreenOn is used below API 20 and isInteractive from API 20 on; both report
     * whether the device is awake for user interaction.
     */
    public boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT < 20) return powerManager.isScreenOn();
        return powerManager.isInteractive();
    }

    /**
     * Makes the touch strip visible, restarts the home bar's timed hide with the same
     * getHomeBarTimeShow mapping as drawHomeBarTask, and animates both panels closed.
     */
    public void showViews() {
        if (backgroundTouchView != null) {
            if (backgroundTouchView.getVisibility() != View.VISIBLE) {
                backgroundTouchView.setVisibility(View.VISIBLE);
            }
        }
        if (homeBar != null) {
            try {
                // The older pending hide is cancelled so the timer counts from this call; with
                // index 2 the bar hides 10 s from now, not at an earlier deadline.
                homeBar.removeCallbacks(hideHomeBarTask);
            } catch (Exception ex) {

            }
            if (AppSettings.getInstance().getHomeBarTimeShow() != 0) {
                homeBar.show();
                if (AppSettings.getInstance().getHomeBarTimeShow() != 4) {
                    int timeShow = 3000;
                    int index = AppSettings.getInstance().getHomeBarTimeShow();
                    if (index == 2) {
                        timeShow = 10000;
                    } else if (index == 3) {
                        timeShow = 15000;
                    }
                    homeBar.postDelayed(hideHomeBarTask, timeShow);
                }
            }
        }
        //Ẩn Control Center
        if (controlCenter != null) {
            controlCenter.animateVisibility(false);
        }
        //Ẩn Notification Center
        if (notificationCenter != null) {
            notificationCenter.animateVisibility(false);
        }
    }

    /**
     * Counterpart of showViews: a GONE strip takes no touches, so neither panel can be dragged
     * out, and the home bar hides; the panels themselves are left as they are.
     */
    public void hideViews() {
        if (backgroundTouchView != null) {
            if(backgroundTouchView.getVisibility()!= View.GONE){
                backgroundTouchView.setVisibility(View.GONE);
            }
        }
        if (homeBar != null) {
            homeBar.hide();
        }
    }

    @SuppressLint("WrongConstant")
    public void removeHelpViews(){
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (defaultLauncherHelp != null) {
                defaultLauncherHelp.setVisibility(View.GONE);
                windowManager.removeView(defaultLauncherHelp);
                defaultLauncherHelp = null;
            }
            if(defaultLauncherHelpExt!=null){
                defaultLauncherHelpExt.setVisibility(View.GONE);
                windowManager.removeView(defaultLauncherHelpExt);
                defaultLauncherHelpExt = null;
            }
            if (defaultRequestDialog != null) {
                defaultRequestDialog.setVisibility(View.GONE);
                windowManager.removeView(defaultRequestDialog);
                defaultRequestDialog = null;
            }
            if(dialogText!=null){
                dialogText.setVisibility(View.GONE);
                windowManager.removeView(dialogText);
                dialogText = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Top-anchored counterpart of showDefaultLauncherHelpExt: any help view is replaced, the
     * banner is attached after 800 ms and its draw task removes it four seconds after that.
     */
    private void drawDefaultLauncherHelp() {
        try {
            removeHelpViews();
            defaultLauncherHelp = new DefaultLauncherHelp(OverlayService.this);
            int type = WindowManager.LayoutParams.TYPE_PHONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            defaultLauncherHelp.setLayoutParams(params);
            handler.removeCallbacks(drawDefaultLauncherHelpTask);
            handler.postDelayed(drawDefaultLauncherHelpTask, 800);
        } catch (Exception ex) {

        }
    }

    /**
     * Builds a full-screen dialog with the given title and message and posts its attach with no
     * delay. onShow first removes all help views; style 1 then opens the write-settings screen for
     * this package, any other style opens accessibility settings and shows the style-3 bottom
     * banner. onHide only removes help views. Each intent is started only when resolveActivity
     * finds a handler, and FLAG_ACTIVITY_NEW_TASK is needed because a service has no activity
     * task.
     */
    private void showDialogText(String title, String msg, final int style) {
        try {
            removeHelpViews();
            dialogText = new DialogText(OverlayService.this);
            dialogText.setContent(title, msg);
            dialogText.setDialogTextListener(new StatusBarListener() {
                @Override
                public void onShow() {
                    OverlayService.this.removeHelpViews();
                    if (style == 1) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + OverlayService.this.getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        showDefaultLauncherHelpExt(3);
                    }
                }

                @Override
                public void onHide() {
                    OverlayService.this.removeHelpViews();
                }
            });
            int type = WindowManager.LayoutParams.TYPE_PHONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            dialogText.setLayoutParams(params);
            handler.removeCallbacks(drawDialogTextTask);
            handler.post(drawDialogTextTask);
        } catch (Exception ex) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void drawControlCenter(boolean stripVisible) {
        try {
            removeControlCenter();
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            if (AppSettings.getInstance().isEnableControlCenter() || AppSettings.getInstance().isEnableNotificationCenter()) {
                if(AppSettings.getInstance().isEnableControlCenter()) {
                    controlCenter = new ControlCenter(getApplicationContext());
                    WindowManager.LayoutParams layoutParams;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);

                    } else {
                        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                    }
                    controlCenter.setLayoutParams(layoutParams);
                }
                if (AppSettings.getInstance().isEnableNotificationCenter()) {
                    notificationCenter = new NotificationCenter(getApplicationContext());
                    WindowManager.LayoutParams layoutParams;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                    } else {
                        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                    }
                    notificationCenter.setLayoutParams(layoutParams);
                }
                // A transparent, non-focusable strip 16 dp high across the top of the screen; it
                // is created even when only one panel is enabled, and the missing panel's branches
                // are skipped by null checks.
                backgroundTouchView = new View(OverlayService.this);

                WindowManager.LayoutParams layoutParams;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(this,16), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                } else {
                    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(this,16), WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                }
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                backgroundTouchView.setBackgroundColor(Color.TRANSPARENT);
                backgroundTouchView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (backgroundTouchView == null) {
                            return false;
                        }
                        switch (event.getAction()) {
                            // touchDownX decides which panel this gesture drives, touchDownY is
                            // the offset used for dy, and maxRawY starts at the raw down point.
                            case MotionEvent.ACTION_DOWN: {
                                touchDownX = event.getX();
                                touchDownY = event.getY();
                                maxRawY = event.getRawY();
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                // dy is the raw y minus the down y inside the strip. With a 2000
                                // px panel and dy 500, translationY becomes -1500, so its bottom
                                // 500 px show.
                                float dy = event.getRawY() - touchDownY;
                                // maxRawY keeps the lowest point the finger has reached, so
                                // moving back up can be measured from it.
                                if (maxRawY<event.getRawY()){
                                    maxRawY = event.getRawY();
                                }
                                // A touch starting in the left half of the strip, up to 540 on a
                                // 1080 px strip, drives the NotificationCenter, the right half the
                                // ControlCenter; updateBackground runs only when a panel turns
                                // visible.
                                if (touchDownX <= backgroundTouchView.getWidth() / 2f) {
                                    if (notificationCenter != null) {
                                        if (notificationCenter.getVisibility() != View.VISIBLE) {
                                            notificationCenter.updateBackground();
                                            notificationCenter.setVisibility(View.VISIBLE);
                                        }
                                        notificationCenter.setTranslationY(-notificationCenter.getHeight() + dy);
                                    }
                                } else {
                                    if (controlCenter != null) {
                                        if (controlCenter.getVisibility() != View.VISIBLE) {
                                            controlCenter.updateBackground();
                                            controlCenter.setVisibility(View.VISIBLE);
                                        }
                                        controlCenter.setTranslationY(-controlCenter.getHeight() + dy);
                                    }
                                }
                            }
                            // mọi thao tác khác ACTION_DOWN (kể cả ACTION_MOVE) đều cập nhật trạng thái đóng/mở
                            default: {
                                // Both panels are judged on every event after down: a panel closes
                                // when at least four fifths of it is still above the screen, or
                                // the finger has come back up by an eighth of its height;
                                // otherwise it opens. For 2000 px, translation -1600 or lower
                                // closes, as does rising 250 px, while -1500 opens. The panel not
                                // being dragged stays at -height and so is animated closed.
                                if (controlCenter != null) {
                                    if (controlCenter.getTranslationY() <= -controlCenter.getHeight() * 4f / 5f || maxRawY - event.getY() >= (controlCenter.getHeight()/8f)) {
                                        controlCenter.animateVisibility(false);
                                    } else {
                                        controlCenter.animateVisibility(true);
                                    }
                                }
                                if (notificationCenter != null) {
                                    if (notificationCenter.getTranslationY() <= -notificationCenter.getHeight() * 4f / 5f || maxRawY - event.getY() >= (notificationCenter.getHeight()/8f)) {
                                        notificationCenter.animateVisibility(false);
                                    } else {
                                        notificationCenter.animateVisibility(true);
                                    }
                                }
                                break;
                            }
                        }
                        // Consuming ACTION_DOWN is what makes the strip receive the rest of the
                        // gesture.
                        return true;
                    }
                });
                backgroundTouchView.setLayoutParams(layoutParams);
                // The initial start passes true only while the launcher is resumed (its onResume
                // ran before this service existed); otherwise the strip stays GONE until showViews.
                if (stripVisible) {
                    backgroundTouchView.setVisibility(View.VISIBLE);
                } else {
                    backgroundTouchView.setVisibility(View.GONE);
                }
                handler.removeCallbacks(drawControlCenterTask);
                handler.postDelayed(drawControlCenterTask, 1200);
            }
        } catch (Exception ex) {
            Log.e("overlay_log", "error draw CC: " + ex.getMessage());
        }
    }

    /**
     * Gesture state shared by the events of one drag in the strip's touch listener; each
     * ACTION_DOWN resets all three.
     */
    public float touchDownX, touchDownY, maxRawY;
    /**
     * Rebuilds the taiThoView window only when isOnOffAnnoying is set and the orientation is
     * portrait. It is half the screen width, 540 px on a 1080 px screen, centred at the top; with
     * FLAG_NOT_TOUCH_MODAL touches outside it pass to windows behind. The window type is
     * TYPE_APPLICATION_OVERLAY from O, TYPE_PHONE from Lollipop and TYPE_SYSTEM_OVERLAY before,
     * and drawTaiThoTask attaches it after 800 ms.
     */
    private void drawTaiTho() {
        try {
            removeTaiTho();
            if (AppSettings.getInstance().isOnOffAnnoying() && orientation == Configuration.ORIENTATION_PORTRAIT) {
                taiThoView = View.inflate(getApplicationContext(), R.layout.ip_ox11, null);

                int type = WindowManager.LayoutParams.TYPE_PHONE;
                WindowManager.LayoutParams params;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams((int) (App.getInstance2().getScreenWidth() / 2f), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    params = new WindowManager.LayoutParams((int) (App.getInstance2().getScreenWidth() / 2f), WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams((int) (App.getInstance2().getScreenWidth() / 2f), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                }
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                taiThoView.setLayoutParams(params);
                handler.removeCallbacks(drawTaiThoTask);
                handler.postDelayed(drawTaiThoTask, 800);
            }
        } catch (Exception ex) {
            Log.e("overlay_log", "error draw tai tho: " + ex.getMessage());
        }
    }

    /**
     * Rebuilds the home bar only when it is enabled, as a full-width, wrap-content,
     * bottom-anchored, non-focusable window; drawHomeBarTask attaches it after 800 ms and applies
     * the hide timer. Unlike the strip and taiThoView it is drawn in both orientations.
     */
    private void drawHomeBar() {
        try {
            removeHomeBar();
            if(AppSettings.getInstance().isEnableHomeBar()){
                homeBar = new HomeBarNew(this);
                int type = WindowManager.LayoutParams.TYPE_PHONE;
                WindowManager.LayoutParams params;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                }
                params.gravity = Gravity.BOTTOM;
                homeBar.setLayoutParams(params);
                handler.removeCallbacks(drawHomeBarTask);
                handler.postDelayed(drawHomeBarTask, 800);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows the request dialog only while the stored count is below 3, so from a count of 0 it
     * appears for counts 0, 1 and 2. The count rises as soon as the attach is scheduled 2 s ahead,
     * so a dialog replaced before it appears still counts.
     */
    private void drawDefaultRequestDialog() {
        try {
            removeHelpViews();
            if (AppSettings.getInstance().getCountDialogDefaultRequest() < 3) {
                defaultRequestDialog = new DialogRequestDefault(OverlayService.this);
                int type = WindowManager.LayoutParams.TYPE_PHONE;
                WindowManager.LayoutParams params;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                }
                defaultRequestDialog.setLayoutParams(params);
                handler.removeCallbacks(drawDefaultRequestDialogTask);
                handler.postDelayed(drawDefaultRequestDialogTask, 2000);
                AppSettings.getInstance().incrementDialogRequestCount();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Detaches both panels and the strip and nulls their fields, which the posted runnables and
     * touch listener check. One try covers all three, so a throwing removal leaves that view and
     * the later ones set.
     */
    private void removeControlCenter(){
        try {
            if (windowManager == null) {
                windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
            }
            if (controlCenter != null) {
                controlCenter.setVisibility(View.GONE);
                windowManager.removeView(controlCenter);
                controlCenter = null;
            }
            if(notificationCenter!=null){
                notificationCenter.setVisibility(View.GONE);
                windowManager.removeView(notificationCenter);
                notificationCenter = null;
            }
            if (backgroundTouchView != null) {
                backgroundTouchView.setVisibility(View.GONE);
                windowManager.removeView(backgroundTouchView);
                backgroundTouchView = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Detaches the home bar and clears the field that hideHomeBarTask and the draw task read when
     * they run.
     */
    private void removeHomeBar(){
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (homeBar != null) {
                homeBar.setVisibility(View.GONE);
                windowManager.removeView(homeBar);
                homeBar = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Detaches taiThoView and clears the field, so a later drawTaiThoTask run attaches nothing
     * until drawTaiTho builds a new view.
     */
    private void removeTaiTho(){
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (taiThoView != null) {
                taiThoView.setVisibility(View.GONE);
                windowManager.removeView(taiThoView);
                taiThoView = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Removes every overlay that the draw methods rebuild; lockScreen is not among them and stays
     * attached.
     */
    private void removeAllViews() {
        removeTaiTho();
        removeControlCenter();
        removeHomeBar();
        removeHelpViews();
    }

    /**
     * Fetched lazily by the draw and remove paths and refreshed on each onStartCommand; every
     * addView and removeView goes through it.
     */
    public WindowManager windowManager;
}
