package com.calmeren.app.ads;

import app.base.activity.ActivityStack;
import app.base.core.data.ads.AdInfo;
import app.base.core.util.Utils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.n0.k_2;

/**
 * Process-wide single instance; its fields carry over between loads until release() drops the
 * reference.
 */
public class IronSourceInterstitial {
    private static IronSourceInterstitial instance = null;
    private AdInfo adInfo;
    private String adUnitId;
    private boolean adShowing;
    private ShowCallback showListener;

    /**
     * Locking on the class makes concurrent first calls share one instance.
     */
    public static IronSourceInterstitial getInstance() {
        synchronized (IronSourceInterstitial.class) {
            if (instance == null) {
                instance = new IronSourceInterstitial();
            }
            return instance;
        }
    }

    /**
     * A null adInfo or an empty unit id returns before any IronSource call, but adShowing is
     * already cleared and adInfo already replaced by then.
     */
    public void loadInterstitial(AdInfo adInfo, final LoadCallback loadCallback) {
        System.out.println("initIronSourceisInterstitialReady" + isReady());
        // A load is ignored only while an ad is both ready and on screen, so the ad being shown
        // keeps its state.
        if (isReady() && adShowing) return;
        this.adShowing = false;
        this.adInfo = adInfo;
        if (Utils.isNull(adInfo)) return;
        this.adUnitId = adInfo.getAdUnitId();
        System.out.println("initIronSourcekey" + adUnitId);

        if (Utils.isNullOrEmpty(adUnitId)) return;
        System.out.println("initIronSourcegetTopActivity" + ActivityStack.peek());
        IronSource.a(ActivityStack.peek(), this.adInfo.getAdUnitId(), IronSource.AD_UNIT.INTERSTITIAL);
        // This listener reports to the loadCallback of this load call.
        IronSource.d(new k_2() {
            @Override
            public void b() {
                if (loadCallback != null) {
                    loadCallback.onLoaded(true);
                }
            }

            @Override
            public void a(com.ironsource.mediationsdk.logger.b adError) {
                System.out.println("IronAdsUtilsonInterstitialAdLoadFailed");
                if (loadCallback != null) {
                    loadCallback.onLoaded(false);
                }
            }

            @Override
            public void g() {
                System.out.println("IronAdsUtilsonInterstitialAdOpened");
            }

            // Both callbacks hear the close, then adShowing is cleared before IronSource.c() runs,
            // the same call that ends loadInterstitial.
            @Override
            public void e() {
                System.out.println("IronAdsUtilsonInterstitialAdClosed");
                if (loadCallback != null) {
                    loadCallback.onClosed();
                }
                if (showListener != null) {
                    showListener.onClosed();
                }
                adShowing = false;
                System.out.println("initIronSourcegetTopActivity" + ActivityStack.peek());
                IronSource.c();
            }

            @Override
            public void f() {

            }

            // A show failure is reported to both the show listener and the load callback, each
            // with false.
            @Override
            public void d(com.ironsource.mediationsdk.logger.b adError) {
                System.out.println("IronAdsUtilsonInterstitialAdShowFailed");
                adShowing = false;
                if (showListener != null) {
                    showListener.onShowResult(false);
                }
                if (loadCallback != null) {
                    loadCallback.onShowResult(false);
                }
            }

            @Override
            public void i() {
                System.out.println("IronAdsUtilsonInterstitialAdShowSucceeded");
                adShowing = true;
            }
        });

        IronSource.c();
    }

    public boolean isReady() {
        return IronSource.b();
    }

    /**
     * Only the static reference is cleared; the next getInstance builds an instance with no adInfo
     * or listener.
     */
    public void release() {
        instance = null;
    }

    /**
     * When not ready this returns silently, with no callback told.
     */
    public void showInterstitial() {
        if (isReady()) {
            System.out.println("DKMMXXXXXXXXX");
            // The top activity is peeked again inside run(), so it can differ from the one that
            // posted. overridePendingTransition(0, 0) turns off the transition animation.
            ActivityStack.peek().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("DKMMshow");
                    IronSource.e();
                    ActivityStack.peek().overridePendingTransition(0, 0);
                }
            });
        }
    }

    /**
     * showCallback must not be null when no ad is ready, since it is called directly. It stays
     * registered after the close, so a later showInterstitial still notifies it.
     */
    public void showInterstitialWithCallback(ShowCallback showCallback) {
        if (isReady()) {
            this.showListener = showCallback;
            ActivityStack.peek().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IronSource.e();
                    ActivityStack.peek().overridePendingTransition(0, 0);
                }
            });
        } else {
            showCallback.onShowResult(false);
        }
    }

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
