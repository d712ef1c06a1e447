/*
 * Splash screen base that starts the full-screen ad flow once the device is online and calls
 * onSplashFinished when that flow reports it is done. If the device is offline at create time, it
 * turns Wi-Fi on and polls connectivity every 200 ms on a Timer thread. The ad flow starts as soon
 * as a connection appears, or after 6000 ms in any case. Subclasses set up their screen in
 * onSplashReady, which onCreate calls after choosing one of the two paths.
 */
package app.base.activity;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calmeren.app.ads.FullAdsController;

import java.util.Timer;
import java.util.TimerTask;

import app.core.base.cleanup.ResourceCleaner;
import app.core.base.utils.ConnectionUtils;

public abstract class SplashActivityBase extends BaseActivity {


    /**
     * Called at the end of onCreate, after the ad flow has started (connected case) or the timer
     * has been scheduled (offline case).
     */
    public abstract void onSplashReady();
    /**
     * Runs on the main thread, through the Handler post in showAdThenFinish.
     */
    public abstract void onSplashFinished();
    /**
     * Written only by the timer task, in steps of 200, so it reaches exactly 6000 on the thirtieth
     * tick.
     */
    private int elapsedMs = 0;
    private Timer timer;


    protected void showAdThenFinish() {
        FullAdsController.getInstance().start(this, new FullAdsController.AdsFinishListener() {
            @Override
            public void onFinished() {
                System.gc();
                // Posted, never run in place: onSplashFinished comes after onCreate has returned,
                // so after onSplashReady, even when the ads answer at once on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onSplashFinished();
                    }
                });

            }
        }, true);

    }

    /**
     * Read only in onCreate. True means the device was connected, so the ad flow starts at once;
     * false means the timer path was taken.
     */
    private boolean adPending = true;

    public void startTimer(){
        timer = new Timer();
        // First tick after 200 ms, then one every 200 ms, on the Timer's own background thread
        // rather than the UI thread.
        timer.schedule(new SplashTimerTask(),200,200);
    }

    private class SplashTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                elapsedMs += 200; // cộng thêm 0.2 giây mỗi lần
                // On tick 30 the ad flow starts without a connectivity check. On earlier ticks it
                // starts only once a connection is seen. Either way showAdThenFinish is called
                // from the timer thread.
                if (elapsedMs == 6000) {
                    System.out.println("SplashActivity->6000ms");
                    // Cancelling first stops further ticks, so this timer starts the ad flow once.
                    // The == test above can't match on any later tick anyway.
                    if (timer != null) timer.cancel();
                    showAdThenFinish();
                } else {
                    if (ConnectionUtils.isConnected(SplashActivityBase.this)) {
                        System.out.println("SplashActivity->" + elapsedMs + "ms");
                        if (timer != null) timer.cancel();
                        showAdThenFinish();
                    }
                }
            } catch (Exception e) {
                // Tránh crash timer task
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing before super.onCreate leaves this splash as the only entry once BaseActivity
        // pushes it. Activities that were listed before are dropped from the list but not
        // finished.
        ActivityStack.clear();
        super.onCreate(savedInstanceState);
        adPending=true;
        // Offline at create time: turn Wi-Fi on if it is off, then wait on the timer instead of
        // starting the ad flow now.
        if (!ConnectionUtils.isConnected(this)) {
            WifiManager wm = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
            if (!wm.isWifiEnabled()) {
               wm.setWifiEnabled(true);
            }
            adPending=false;
            startTimer();
        }

        if (adPending) {
            showAdThenFinish();
        }

        onSplashReady();


    }


    @Override
    protected void onDestroy() {
        // Stops polling if the activity is destroyed before the timer cancels itself. The timer
        // stays null when the connected path was taken, because only startTimer assigns it.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // When the window detaches, the application context goes to ResourceCleaner.clean, and
        // then this activity goes to showNativeAd, both before the superclass call.
        ResourceCleaner.clean(this.getApplicationContext());
        FullAdsController.getInstance().showNativeAd(this);
        super.onDetachedFromWindow();
    }
}
