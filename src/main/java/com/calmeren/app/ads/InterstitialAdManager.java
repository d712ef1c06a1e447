/*
 * Loads and shows one open-app interstitial for the config item chosen by indexOfOpenCloseNetwork,
 * handling admob itself and passing ironSource and facebook to their managers. init must run
 * before showOpenAppAd, since it sets the config and the ad that the show reads; FullAdsController
 * calls init during a timed start and showOpenAppAd from resetState. Load outcomes and closes go
 * to the InterstitialListener given to init, and a closed admob ad is reloaded unless a result
 * listener is waiting.
 */
package com.calmeren.app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.base2.BaseApplication;
import app.config.model.AdsConfig;
import app.core.base.utils.ConnectionUtils;
import app.core.base.utils.ServiceLocator;
import app.core.base.utils.ThreadUtils;
import app.core.base.utils.ValidationUtils;
import io.reactivex.functions.Action;

public class InterstitialAdManager {

    private static InterstitialAdManager instance;
    /**
     * Admob ad for the open-app item, replaced on each admob init.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set by init from the persisted copy; showOpenAppAd does nothing while it is null or its
     * popup setting is not 1.
     */
    private AdsConfig config;
    private Context context;
    /**
     * One-shot result listener: told false when the ad closes or fails to show, then cleared;
     * while it is null, a closed admob ad reloads instead.
     */
    private FullAdsController.AdsResultListener listener;

    /**
     * Same lazy, class-locked creation as the controller, resetting context to the application
     * context on each call.
     */
    public static InterstitialAdManager getInstance() {
        synchronized (InterstitialAdManager.class) {
            if (instance == null) {
                instance = new InterstitialAdManager();
                System.out.println("ads_ads_init_service:init");
            } else {
                System.out.println("ads_ads_init_service:exits");
            }
            instance.context = BaseApplication.getInstance().getApplicationContext();
            return instance;
        }
    }

    /**
     * Requests an admob ad off the main thread, only when online and when no ad is already loaded;
     * when offline it does nothing and no load callback follows.
     */
    private void loadAd() {
        if (ConnectionUtils.isConnected(BaseApplication.getInstance())) {
            ThreadUtils.runOnBackground(new Action() {
                @Override
                public void run() throws Exception {
                    if (interstitialAd != null) {
                        if (!interstitialAd.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);
                        }
                    }
                }
            });
        }
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Returns "" when the config or its items are empty, or when position is greater than the item
     * count. Otherwise the lookup is delegated to config.getPopup.
     */
    public String getAdUnitId(AdsConfig config, int position) {
        if (ValidationUtils.isEmpty(config) || ValidationUtils.isEmpty(config.ads) || config.ads.size() < position)
            return "";
        return config.getPopup(position);
    }

    /**
     * Same bounds rule as getAdUnitId, but returns config.getType for the item.
     */
    public String getNetworkName(AdsConfig config, int position) {
        if (ValidationUtils.isEmpty(config) || ValidationUtils.isEmpty(config.ads) || config.ads.size() < position)
            return "";
        return config.getType(position);
    }

    /**
     * Reads the persisted AdsConfig, stores it back under the class-name key, then loads the item
     * that indexOfOpenCloseNetwork points at. A missing open-close item reports false at once. A
     * null config, an empty network name or an empty admob unit id return with no callback, so a
     * waiting timer in the controller falls back to its longer limit.
     */
    @SuppressLint("StaticFieldLeak")
    public void init(InterstitialListener callback) {
        config = ServiceLocator.getObject(context, AdsConfig.class.getName(), AdsConfig.class);
        if (config == null) return;
        if (context != null)
            ServiceLocator.putObject(context, AdsConfig.class.getName(), config);
        int currentPosition = config.indexOfOpenCloseNetwork();
        if (currentPosition == -1) {
            if (callback != null) {
                callback.onLoadResult(false);
            }
            return;
        }

        // Initialize ad SDKs
        String networkName = getNetworkName(config, currentPosition);
        if (ValidationUtils.isEmpty(networkName)) return;

        if (networkName.equals("admob")) {
            if (ValidationUtils.isNotEmpty(config.getAppId(currentPosition)))
                MobileAds.initialize(BaseApplication.getInstance(), config.getAppId(currentPosition));

            String adUnitId = getAdUnitId(config, currentPosition);
            System.out.println("initAdsFull-initAdsPopupWithService" + adUnitId);
            if (ValidationUtils.isEmpty(adUnitId))
                return;

            interstitialAd = new InterstitialAd(BaseApplication.getInstance());
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (callback != null) {
                        callback.onLoadResult(true);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (callback != null) {
                        callback.onLoadResult(false);
                    }
                }

                @Override
                public void onAdOpened() {
                }

                // A close tells the init callback, then either answers the waiting result listener
                // or reloads so that the next open has an ad ready.
                @Override
                public void onAdClosed() {
                    if (callback != null) callback.onClosed();
                    if (listener != null) {
                        listener.onResult(false);
                        listener = null;
                    } else {
                        loadAd();
                    }
                }

                // Leaving the app is handled exactly like a close.
                @Override
                public void onAdLeftApplication() {
                    if (callback != null) callback.onClosed();
                    if (listener != null) {
                        listener.onResult(false);
                        listener = null;
                    } else {
                        loadAd();
                    }
                }

                @Override
                public void onAdClicked() {
                }
            });
            loadAd();
        } else if (networkName.equals("ironsource")) {
            IronSourceInterstitial.getInstance().loadInterstitial(config, new IronSourceInterstitial.LoadCallback() {
                @Override
                public void onLoaded(boolean success) {
                    if (callback != null) callback.onLoadResult(success);
                }

                @Override
                public void onShowResult(boolean success) {
                    // A failed ironSource show is reported the same way as a close.
                    if (!success) {
                        if (callback != null) {
                            callback.onClosed();
                        }
                        if (listener != null) {
                            listener.onResult(false);
                            listener = null;
                        }
                    }
                }

                @Override
                public void onClosed() {
                    if (callback != null) {
                        callback.onClosed();
                    }
                    if (listener != null) {
                        listener.onResult(false);
                        listener = null;
                    }
                }
            });
        } else if (networkName.equals("facebook")) {
            // No InterstitialListener method is called on the facebook path, so the caller gets no
            // load result from it.
            String adUnitId = getAdUnitId(config, currentPosition);
            if (ValidationUtils.isEmpty(adUnitId)) return;
            FacebookAdsManager.getInstance().loadAd(config, adUnitId, new FacebookAdsManager.FacebookAdListener() {
            });
        }
    }

    /**
     * Shows only when openAppShowPopup is 1 and an activity is given. Position and network are
     * re-read when the task runs on the UI thread. Each network's show is wrapped so an exception
     * is printed instead of propagating.
     */
    public void showOpenAppAd(Activity activity) {
        System.out.println("showAdsFullOpenApp1");
        if (ValidationUtils.isNotEmpty(config)
                && ValidationUtils.isNotEmpty(config.config)
                && config.config.openAppShowPopup == 1) {
            System.out.println("showAdsFullOpenApp2");
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int currentPosition = config.indexOfOpenCloseNetwork();
                        if (currentPosition == -1) return;
                        String networkName = getNetworkName(config, currentPosition);
                        if (ValidationUtils.isEmpty(networkName)) return;
                        if (networkName.equals("admob")) {
                            try {
                                if (interstitialAd != null && isInterstitialLoaded()) {
                                    interstitialAd.show();
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (networkName.equals("ironsource")) {
                            try {
                                IronSourceInterstitial.getInstance().showInterstitial();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (networkName.equals("facebook")) {
                            try {
                                System.out.println("interstitialAdFacebook:" + FacebookAdsManager.getInstance().isLoaded());
                                if (FacebookAdsManager.getInstance().isLoaded()) {
                                    FacebookAdsManager.getInstance().showAd();
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            System.out.println("showAdsFullOpenApp3");
        }
    }

    /**
     * onLoadResult reports each load outcome, or false when no open-close item exists; onClosed
     * reports a close, leaving the app, or a failed ironSource show.
     */
    public interface InterstitialListener {
        void onLoadResult(boolean isLoaded);

        void onClosed();
    }
}
