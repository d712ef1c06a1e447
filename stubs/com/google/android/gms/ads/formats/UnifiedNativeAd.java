// Stand-in for the Google Mobile Ads SDK (old native-ad formats): no ad network here, so no native ad is ever made.
package com.google.android.gms.ads.formats;

/**
 * The assets of a native ad, as the template views read them. Only an ad network makes one;
 * there is none here, so no instance of this exists at run time.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getStore();

    public abstract String getAdvertiser();

    /** The star rating, or null when the ad has none. */
    public abstract Double getStarRating();

    /** The icon, or null when the ad has none. */
    public abstract NativeAd.Image getIcon();

    /** Hears a native ad that an AdLoader loaded. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
