// Stand-in for the IronSource mediation SDK (interstitials only): no ad network here; loads fail with no fill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Process-wide entry point. With no ad network, a load ends on the main looper with
 * onInterstitialAdLoadFailed(no fill) and nothing is ever ready; a show reports
 * onInterstitialAdShowFailed.
 */
public final class IronSource {

    private static final String TAG = "IronSource";

    /** Error code for a load the network could not fill. */
    private static final int ERROR_CODE_NO_FILL = 509;

    /** Error code for a show with no ad ready. */
    private static final int ERROR_CODE_NOT_READY = 520;

    private static InterstitialListener interstitialListener;
    private static String appKey;

    public enum AD_UNIT {
        INTERSTITIAL
    }

    private IronSource() {
    }

    /**
     * Keeps the app key for the log; there is no network to register with.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        Log.i(TAG, "init(" + appKey + "): no ad network here, every load will fail with no fill");
    }

    /**
     * The listener set at the time an event is delivered is the one that hears it.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Reports the failure later on the main looper, never from inside this call.
     */
    public static void loadInterstitial() {
        final IronSourceError error = new IronSourceError(ERROR_CODE_NO_FILL,
                "No ads to show: no ad network here (app key " + appKey + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(error);
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Nothing is ever ready, so the listener hears a show failure, later on the main looper.
     */
    public static void showInterstitial() {
        final IronSourceError error = new IronSourceError(ERROR_CODE_NOT_READY,
                "No interstitial is ready to show");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdShowFailed(error);
                }
            }
        });
    }
}
