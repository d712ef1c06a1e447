// Stand-in for the Google Mobile Ads SDK (old native-ad formats): no ad network here, so no native ad is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holder of the native-ad image type. No ad network serves one here.
 */
public abstract class NativeAd {

    /**
     * An image asset of a native ad (its icon, for example).
     */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
