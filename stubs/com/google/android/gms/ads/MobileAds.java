// Stand-in for the Google Mobile Ads SDK (old InterstitialAd API): no ad network here; loads fail with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * There is no ad network to connect to, so this only logs the app id it was given.
     */
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize(" + appId + "): no ad network here, every load will fail with no fill");
    }
}
