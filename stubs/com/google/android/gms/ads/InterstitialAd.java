// Stand-in for the Google Mobile Ads SDK (old InterstitialAd API): no ad network here; loads fail with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad. With no ad network, every load ends on the main looper with
 * onAdFailedToLoad(no fill); the ad is never loaded, so show() does nothing.
 */
public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    /** The error code a load reports: the network had no ad to give (no fill). */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports the failure later on the main looper, never from inside this call, so the
     * caller's code after loadAd runs first, as after a real network round trip. The listener
     * set at that time hears it.
     */
    public void loadAd(AdRequest adRequest) {
        final String unit = adUnitId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "no fill for ad unit " + unit + ": no ad network here");
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Nothing is ever loaded, so there is nothing to show and no callback is made.
     */
    public void show() {
        Log.i(TAG, "show() ignored: no ad is loaded");
    }
}
