// Stand-in for the Google Mobile Ads SDK (old InterstitialAd API): no ad network here; loads fail with no fill.
package com.google.android.gms.ads;

/**
 * Ad event callbacks. Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * @param errorCode why the load failed; this stand-in only ever reports no fill (3)
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
