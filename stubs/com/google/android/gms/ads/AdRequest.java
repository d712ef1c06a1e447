// Stand-in for the Google Mobile Ads SDK (old InterstitialAd API): no ad network here; loads fail with no fill.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: the callers build it with no targeting.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
