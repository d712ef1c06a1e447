/*
 * A native ad view that starts hidden. loadAds reads the stored AdsConfig through ServiceLocator,
 * takes the thumbnail unit of the first entry whose type is "admob", and requests one native ad
 * for that unit. The view becomes visible only when an ad arrives and hides again if loading
 * fails. With no stored config, or no admob entry, nothing is requested.
 */
package com.calmeren.app.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.calmeren.app.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.config.model.AdsConfig;
import app.core.base.utils.ServiceLocator;
import app.core.base.utils.ValidationUtils;

/**
 * A native ad slot: the native template, hidden until an AdMob native ad for the stored config's
 * admob entry (its "thumbai" unit) arrives. With no ad it stays hidden.
 */
public class AdsNativeView extends TemplateView {

    public AdsNativeView(Context context) {
        super(context);
        // Both constructors hide the view, so an empty slot takes no space until an ad arrives.
        setVisibility(GONE);
    }

    public AdsNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAds() {
        AdsConfig config = ServiceLocator.getObject(getContext(), AdsConfig.class.getName(), AdsConfig.class);
        String adUnitId = "";
        for (int i = 0; config != null && i < config.getAdCount(); i++) {
            if ("admob".equals(config.getType(i))) {
                adUnitId = config.getThumbnail(i);
                break;
            }
        }
        // isEmpty covers both the "" start value and a null thumbnail, so no AdLoader is built
        // without a unit id.
        if (ValidationUtils.isEmpty(adUnitId)) return;
        new AdLoader.Builder(getContext(), adUnitId)
                .forUnifiedNativeAd(nativeAd -> {
                    setNativeAd(nativeAd);
                    setVisibility(VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        setVisibility(GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
