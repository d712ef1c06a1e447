/*
 * Wraps the IronSource SDK's interstitial ad unit behind one shared instance that is created
 * lazily. loadInterstitial must run first. It initializes the SDK with the activity on top of
 * ActivityStack and registers one listener. That listener forwards load, show and close events to
 * the LoadCallback given to loadInterstitial and to whichever ShowCallback was stored last. It
 * then requests an ad. The show methods act only when the SDK reports an ad ready, and they post
 * the show to the top activity's UI thread. After each close, the listener itself requests the
 * next ad.
 */
package com.calmeren.app.ads;

import app.base.activity.ActivityStack;
import app.config.model.AdsConfig;
import app.core.base.utils.ValidationUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceInterstitial {
    /**
     * Created on the first getInstance call under the class lock, and set back to null by release.
     */
    private static IronSourceInterstitial instance = null;
    private AdsConfig adsConfig;
    private String appKey;
    /**
     * True from a successful show until a close or a show failure. Together with isReady, it makes
     * loadInterstitial return early while an ad is on screen.
     */
    private boolean adShowing;
    /**
     * Set only by showInterstitialWithCallback when an ad is ready, and kept for every later close
     * or failure until it is replaced.
     */
    private ShowCallback showListener;

    public static IronSourceInterstitial getInstance() {
        synchronized (IronSourceInterstitial.class) {
            if (instance == null) {
                instance = new IronSourceInterstitial();
            }
            return instance;
        }
    }

    /**
     * A null adsConfig or an empty app key returns before any IronSource call, but adShowing is
     * already cleared and adsConfig already replaced by then.
     */
    public void loadInterstitial(AdsConfig adsConfig, final LoadCallback loadCallback) {
        System.out.println("initIronSourceisInterstitialReady" + isReady());
        // While a ready ad is showing, returning here keeps the listener that is already
        // registered, along with its captured loadCallback.
        if (isReady() && adShowing) return;
        this.adShowing = false;
        this.adsConfig = adsConfig;
        if (ValidationUtils.isNull(adsConfig)) return;
        this.appKey = adsConfig.getIronSourceAppId();
        System.out.println("initIronSourcekey" + appKey);

        if (ValidationUtils.isNullOrEmpty(appKey)) return;
        System.out.println("initIronSourcegetTopActivity" + ActivityStack.peek());
        // Every call that passes the checks initializes the SDK again and registers a new listener
        // that captures this call's loadCallback.
        IronSource.init(ActivityStack.peek(), this.adsConfig.getIronSourceAppId(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                if (loadCallback != null) {
                    loadCallback.onLoaded(true);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError adError) {
                System.out.println("IronAdsUtilsonInterstitialAdLoadFailed");
                if (loadCallback != null) {
                    loadCallback.onLoaded(false);
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                System.out.println("IronAdsUtilsonInterstitialAdOpened");
            }

            // Both callbacks hear the close, then adShowing is cleared before
            // IronSource.loadInterstitial() runs, the same call that ends loadInterstitial.
            @Override
            public void onInterstitialAdClosed() {
                System.out.println("IronAdsUtilsonInterstitialAdClosed");
                if (loadCallback != null) {
                    loadCallback.onClosed();
                }
                if (showListener != null) {
                    showListener.onClosed();
                }
                adShowing = false;
                System.out.println("initIronSourcegetTopActivity" + ActivityStack.peek());
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError adError) {
                System.out.println("IronAdsUtilsonInterstitialAdShowFailed");
                // Cleared before either callback runs, so a loadInterstitial call made from inside
                // a callback is not skipped by the early return.
                adShowing = false;
                if (showListener != null) {
                    showListener.onShowResult(false);
                }
                if (loadCallback != null) {
                    loadCallback.onShowResult(false);
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                System.out.println("IronAdsUtilsonInterstitialAdShowSucceeded");
                adShowing = true;
            }
        });

        IronSource.loadInterstitial();
    }

    public boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    /**
     * Only the static reference is cleared; the next getInstance builds an instance with no
     * adsConfig or listener.
     */
    public void release() {
        instance = null;
    }

    /**
     * With no ready ad this does nothing, and no callback is told.
     */
    public void showInterstitial() {
        if (isReady()) {
            System.out.println("DKMMXXXXXXXXX");
            ActivityStack.peek().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("DKMMshow");
                    IronSource.showInterstitial();
                    // The top activity is read again on the UI thread, so it may differ from the
                    // one that posted. A 0, 0 transition turns off the activity animation.
                    ActivityStack.peek().overridePendingTransition(0, 0);
                }
            });
        }
    }

    public void showInterstitialWithCallback(ShowCallback showCallback) {
        if (isReady()) {
            // Stored before the show is posted, so the listener's close and failure events reach
            // this callback.
            this.showListener = showCallback;
            ActivityStack.peek().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IronSource.showInterstitial();
                    ActivityStack.peek().overridePendingTransition(0, 0);
                }
            });
        } else {
            // When no ad is ready, failure is reported at once on the caller's thread and the
            // callback is not stored.
            showCallback.onShowResult(false);
        }
    }

    /**
     * The listener calls onShowResult only with false; a successful show is reflected in adShowing
     * instead.
     */
    public interface LoadCallback {
        void onLoaded(boolean loaded);

        void onShowResult(boolean success);

        void onClosed();
    }

    public interface ShowCallback {
        void onClosed();

        void onShowResult(boolean success);
    }
}
