/*
 * Drives full-screen ads from a server-fetched AdsConfig whose items each name a network and an ad
 * unit. start or fetchConfig requests the config and persists it, then saveConfig loads the item
 * at currentPosition. Load failures step currentPosition forward through loadNextNetwork until an
 * item has no type or loads nothing, and closes reset it to 0. With checkTimer set, a Timer polls
 * once a second until resetState ends the wait. resetState calls the finish listener, may show
 * InterstitialAdManager's open-app ad, and then loads the list. Show calls read the network at
 * currentPosition and report through AdsShowListener.
 */
package com.calmeren.app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

import app.base2.BaseApplication;
import app.base.activity.BaseActivity;
import app.config.model.AdsConfig;
import app.config.model.PopupConfig;
import app.storage.ModuleInitializer;
import app.ads.config.storage.entity.CachedAdConfig;
import app.core.base.utils.AdsTimeUtils;
import app.core.base.utils.AnalyticsUtils;
import app.core.base.utils.ConnectionUtils;
import app.core.base.utils.ServiceLocator;
import app.core.base.utils.ThreadUtils;
import app.core.base.utils.ValidationUtils;
import com.calmeren.app.data.network.ApiHelper;
import com.calmeren.app.data.network.ApiObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * Singleton that fetches the AdsConfig and walks config.ads from position 0. A failed load falls
 * through to the next entry, and a successful close restarts at 0. An optional timer bounds how
 * long a start waits.
 */
public class FullAdsController {
    /**
     * Application context, reset on every getInstance call; used for ServiceLocator storage,
     * module config, time checks and analytics.
     */
    private Context context;
    /**
     * Last config from the server or, when the fetch fails, from ServiceLocator; null until
     * fetchConfig completes, and most methods return early or see an empty type while it is null.
     */
    private AdsConfig config;
    private AdsStats stats;

    // Load listener
    private InterstitialAd interstitialAd;
    /**
     * One-shot: called with true on the next successful admob load and then cleared.
     */
    private AdsLoadListener loadListener;
    /**
     * Written both by admob load results and by InterstitialAdManager's open-app result;
     * resetState reads it to decide whether to try the open-app ad.
     */
    private boolean adLoaded;
    /**
     * Set by showWithListener and kept afterwards; its onClosed is called from close paths and
     * also at the start of every loadNextNetwork call.
     */
    private AdsShowListener adsListener;
    /**
     * Index into config.ads of the item currently being loaded or shown.
     */
    private int currentPosition;

    // Time
    private Timer timer;
    /**
     * Ticks since startTimer, zeroed by stopTimer; incremented on the Timer thread and read on the
     * UI thread.
     */
    private int elapsedSeconds;
    /**
     * Activity of the timed start, set in startTimer, handed to showOpenAppAd and cleared in
     * resetState.
     */
    private BaseActivity activity;

    /**
     * Bounds passed to AdsTimeUtils.canShow, copied from the popup config in onConfigReady; both
     * stay 0 until then.
     */
    private long intervalMin;
    private long intervalMax;
    /**
     * When true, resetState skips the open-app ad.
     */
    private boolean paused = false;

    /**
     * Notified once per timed start from resetState, then cleared.
     */
    private AdsFinishListener finishListener;
    /**
     * Load failures counted only while retryEnabled is set; zeroed in resetState.
     */
    private int failCount;
    /**
     * True only during a timed start, from start until resetState.
     */
    private boolean retryEnabled;
    private AdsNativeView nativeView;
    private boolean forceShow;
    /**
     * Held by showInLauncher and cleared after its single onClosed call.
     */
    private AdsCloseListener closeListener;

    /**
     * One-shot: given false when the ad closes or the user leaves the app, then cleared.
     */
    private AdsResultListener showResultListener;

    /**
     * Ends a timed start by clearing retryEnabled, notifying and dropping the finish listener,
     * cancelling the timer, optionally showing the open-app ad, and then persisting and loading
     * the config list. Both the timer and the failure limit can reach it, so it clears
     * retryEnabled first to keep later load failures from calling it again.
     */
    private void resetState() {
        retryEnabled = false;
        if (finishListener != null) {
            finishListener.onFinished();
        }
        stopTimer();

        // adLoaded may come from either loader, so the open-app ad is tried when either one
        // reported success; showOpenAppAd checks its own ad before showing.
        if (adLoaded && !paused) {
            InterstitialAdManager.getInstance().showOpenAppAd(activity);
        }
        // Calling run rather than start executes the body on the current thread, so saveConfig
        // restarts loading at position 0 and onConfigReady sets the intervals before the fields
        // below are cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveConfig();
                onConfigReady();
            }
        }).run();


        System.gc();

        // Dropping the activity and listener leaves the next start to supply new ones, and
        // failCount starts from 0 for the next timed start.
        activity = null;
        finishListener = null;
        failCount = 0;

    }

    /**
     * Shared instance; destroy sets it to null so that the next getInstance builds a new
     * controller.
     */
    static FullAdsController instance;

    /**
     * Builds a new admob interstitial for the key at currentPosition and starts loading it; an
     * empty key returns before adLoaded is cleared, which leaves the chain stopped at that item.
     */
    private void initFullAd() {
        String adUnitId = getCurrentKey();
        log("initAdsFull" + adUnitId);
        if (ValidationUtils.isEmpty(adUnitId)) return;
        // Stays false until this new ad reports onAdLoaded.
        adLoaded = false;
        interstitialAd = new InterstitialAd(BaseApplication.getInstance());
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
                if (loadListener != null) {
                    loadListener.onLoaded(true);
                    loadListener = null;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load advances to the next position. During a timed start, the wait ends
                // when failCount equals getAdCount; with a limit of 3, the third failure
                // triggers resetState. The count returns to 0 in resetState.
                loadNextNetwork(false);
                if (retryEnabled) {
                    if (config == null) return;
                    failCount++;
                    if (failCount == config.getAdCount()) {
                        resetState();
                    }
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // The waiting result listener is told false and dropped, so it fires once per
                // close.
                if (showResultListener != null) {
                    showResultListener.onResult(false);
                    showResultListener = null;
                }
                if (adsListener != null) {
                    adsListener.onClosed();
                }
                // A close restarts at position 0, so the first-choice network is loading again for
                // the next show.
                loadNextNetwork(true);
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("onListenerAdsFinishApplication" + showResultListener);
                // When a result listener is waiting, only that listener is notified and no reload
                // starts; otherwise this behaves like onAdClosed.
                if (showResultListener != null) {
                    showResultListener.onResult(false);
                    showResultListener = null;
                } else {
                    if (adsListener != null) {
                        adsListener.onClosed();
                    }
                    loadNextNetwork(true);
                }
            }
        });
        loadInterstitial();
    }

    private void initNextAd() {
        loadNextNetwork(true);
    }

    /**
     * Loads an ironSource interstitial through IronSourceInterstitial; a failed load or a failed
     * show moves the chain to the next item, the same way an admob failure does.
     */
    private void initIronSourceAd() {
        if (config == null) return;
        // Loads only when config.openCloseAdsNetwork is "ironsource" and item 0 is not itself an
        // ironsource entry.
        if (!"ironsource".equals(config.config.openCloseAdsNetwork) || "ironsource".equals(getNetworkType(0))) return;
        System.out.println("initIronSourceload");
        IronSourceInterstitial.getInstance().loadInterstitial(config, new IronSourceInterstitial.LoadCallback() {
            @Override
            public void onLoaded(boolean isLoaded) {
                System.out.println("initIronSourceload" + isLoaded);
                if (!isLoaded) {
                    loadNextNetwork(false);
                }
            }

            @Override
            public void onShowResult(boolean isShown) {
                System.out.println("initIronSourceload____");
                if (!isShown) {
                    loadNextNetwork(false);
                }
            }

            @Override
            public void onClosed() {

            }
        });
    }

    /**
     * Moves currentPosition and starts loading whichever network that item names: true restarts at
     * 0 and false advances by one. For example, an admob failure at item 1 calls this with false,
     * which tries item 2, and so on until getNetworkType returns "" and the chain stops. Types
     * other than the three handled here load nothing.
     */
    private void loadNextNetwork(boolean isSuccess) {
        // adsListener is told closed before the position changes, on every call, including calls
        // that come from load failures.
        if (adsListener != null) {
            adsListener.onClosed();
        }
        // Switch to next
        if (isSuccess) currentPosition = 0;
        else currentPosition++;
        if (ValidationUtils.isEmpty(getNetworkType(currentPosition))) return;
        switch (getNetworkType(currentPosition)) {
            case "admob":
                // The SDK is initialized with the item's app id only when the item has one.
                if (ValidationUtils.isNotEmpty(config.getAppId(currentPosition)))
                    MobileAds.initialize(BaseApplication.getInstance(), config.getAppId(currentPosition));
                initFullAd();
                break;
            case "ironsource":
                initIronSourceAd();
                break;
            case "facebook":
                initFacebookAd();
                break;
        }
        log("INIT-FULL");
        log("INIT-FULL:pos" + currentPosition);
        log("INIT-FULL:key" + getCurrentKey());

    }

    /**
     * Stores the current wall-clock time in milliseconds under time_config_show each time
     * onConfigReady applies a config.
     */
    private void saveConfigTime() {
        ServiceLocator.putLong(context, "time_config_show", System.currentTimeMillis());
    }

    /**
     * Polls once a second, starting one second after the call, to end a timed start through
     * resetState. Inside the task, activity is the captured parameter and not the field, so
     * clearing the field in resetState does not stop the ticks; only stopTimer does.
     */
    private void startTimer(BaseActivity activity, AdsFinishListener finishListener) {
        this.activity = activity;
        this.finishListener = finishListener;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // An absent or finishing activity cancels the timer from the Timer's own thread.
                if (activity == null || (activity != null && activity.isFinishing())) {
                    stopTimer();
                }

                if (activity != null && !activity.isFinishing()) {
                    // The limit checks run on the UI thread because resetState notifies listeners
                    // and may show an ad.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // forceShow is set once the open-app ad reports any load result. After
                            // that, the wait ends after 3 ticks. Otherwise it ends after 10
                            // ticks, or after 3 ticks when offline.
                            if (forceShow) {
                                if (timer != null && elapsedSeconds >= 3) {
                                    resetState();
                                }
                            } else {
                                if (elapsedSeconds >= 10) {
                                    resetState();
                                } else if (!ConnectionUtils.isConnected(activity) && elapsedSeconds >= 3) {
                                    resetState();
                                }
                            }
                        }
                    });
                    elapsedSeconds++;
                }
            }
        }, 1000, 1000);
    }

    /**
     * Requests an admob ad on a background thread, only when online and only if the current ad is
     * not already loaded. When offline, no request is made and no failure callback follows, so the
     * chain does not advance.
     */
    private void loadInterstitial() {
        log("initAdsFullloadAdsFull");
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

    /**
     * Receives InterstitialAdManager's load result during a timed start: any result, true or
     * false, sets forceShow, while adLoaded keeps the outcome for resetState.
     */
    private void onInterstitialResult(boolean result) {
        adLoaded = result;
        forceShow = true;
    }

    /**
     * Zeroes the count before cancelling so that the next startTimer counts from 0; the cancelled
     * Timer reference is kept.
     */
    private void stopTimer() {
        elapsedSeconds = 0;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Creates the controller once under a class lock and, on every call, resets context to the
     * application context, so context is set for any caller that got the instance this way.
     */
    public static FullAdsController getInstance() {
        synchronized (FullAdsController.class) {
            if (instance == null) {
                instance = new FullAdsController();
                System.out.println("ads_ads_init_service:init");
            } else {
                System.out.println("ads_ads_init_service:exits");
            }
            instance.context = BaseApplication.getInstance().getApplicationContext();
            return instance;
        }
    }

    /**
     * Returns "" for a null or empty config or when position exceeds the item count, and otherwise
     * asks config.getType. With 2 items, position 3 gives "" while position 2 goes to
     * config.getType. An empty result is what ends the failure chain in loadNextNetwork.
     */
    public String getNetworkType(int position) {
        if (ValidationUtils.isEmpty(config) || ValidationUtils.isEmpty(config.ads) || config.ads.size() < position)
            return "";
        return config.getType(position);
    }

    /**
     * Applies a loaded config: it persists the config, creates a new AdsStats, copies the popup
     * start time and offset into intervalMin and intervalMax, and stamps the config time.
     * config.config must be non-null here because its fields are read without a check.
     */
    @SuppressLint("StaticFieldLeak")
    public void onConfigReady() {
        System.out.println("11111Done" + config);
        if (config == null) return;
        if (context != null)
            ServiceLocator.saveObject(context, AdsConfig.class, config);
        stats = new AdsStats();
        PopupConfig settings = config.config;
        intervalMin = settings.timeStartShowPopup;
        intervalMax = settings.offsetTimeShowPopup;
        saveConfigTime();
        log("INIT");
    }

    /**
     * Persists the config and restarts loading from the first item; callers that also need
     * onConfigReady call this first.
     */
    @SuppressLint("StaticFieldLeak")
    public void saveConfig() {
        System.out.println("11111Done" + config);
        if (config == null) return;
        if (context != null)
            ServiceLocator.saveObject(context, AdsConfig.class, config);
        // Load ads
        currentPosition = 0;
        initNextAd();
    }

    /**
     * Each call creates and loads a new AdsNativeView, replacing the previous reference.
     */
    public void showNativeAd(androidx.appcompat.app.AppCompatActivity activity) {
        nativeView = new AdsNativeView(activity);
        nativeView.loadAds();
    }

    /**
     * Drops the shared instance so that the next getInstance builds a new one, then resets
     * AdsTimeUtils, releases stats, cancels the timer and releases the Facebook and ironSource
     * managers.
     */
    public void destroy() {
        System.out.println("XXXXXonDestroy");
        instance = null;
        AdsTimeUtils.reset();
        if (stats != null) {
            stats.release();
        }
        stopTimer();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        FacebookAdsManager.getInstance().destroy();
        IronSourceInterstitial.getInstance().release();
    }

    /**
     * Cancels any earlier timer, requests the config and, with checkTimer, enables failure
     * counting and starts the one-second timer right after the request is issued, before any
     * config result is handled here.
     */
    public void start(BaseActivity activity, AdsFinishListener finishListener, boolean checkTimer) {
        stopTimer();
        fetchConfig(finishListener, checkTimer);
        if (checkTimer) {
            retryEnabled = true;
            startTimer(activity, finishListener);
        }
    }

    /**
     * Sends device id, device name and OS version, plus app id, version, referrer and install time
     * taken from the cached module config when present, otherwise from resolveComponent. The
     * install time is divided by 1000, so 1700000000123 becomes "1700000000"; with no cache the
     * current time is used and the referrer is empty.
     */
    public void fetchConfig(AdsFinishListener finishListener, boolean checkTimer) {
        CachedAdConfig cachedConfig = ModuleInitializer.getInstance(context).getConfig();
        String deviceId = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        String os = Build.VERSION.RELEASE + "";
        System.out.println("11111Done");
        ApiHelper.fetchAds(
                cachedConfig != null ? cachedConfig.appId : BaseApplication.getInstance().resolveComponent(context).appId,
                deviceId,
                cachedConfig != null ? cachedConfig.version : BaseApplication.getInstance().resolveComponent(context).version,
                os,
                deviceName,
                cachedConfig != null ? cachedConfig.referrer : "",
                (cachedConfig != null ? Long.valueOf(cachedConfig.installTime) : System.currentTimeMillis()) / 1000L + "",
                new ApiObserver<AdsConfig>() {
                    @Override
                    protected void onSubscribed(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(AdsConfig entity) {
                        // With checkTimer, the list is not loaded here. InterstitialAdManager.init
                        // loads the open-app ad, and saveConfig with onConfigReady run later from
                        // resetState; the config is saved just before, and init reads its own copy
                        // from ServiceLocator.
                        if (context == null) return;
                        config = entity;
                        System.out.println("11111Done");
                        ServiceLocator.saveObject(context, AdsConfig.class, config);
                        if (checkTimer) {
                            InterstitialAdManager.getInstance().init(new InterstitialAdManager.InterstitialListener() {
                                @Override
                                public void onLoadResult(boolean isLoaded) {
                                    onInterstitialResult(isLoaded);
                                }

                                @Override
                                public void onClosed() {

                                }
                            });
                        } else {
                            // this is the anonymous ApiObserver, so the lock is held on the
                            // observer and not on the controller.
                            synchronized (this) {
                                saveConfig();
                                onConfigReady();
                            }
                        }
                    }

                    @Override
                    protected void onFailure() {
                        if (context == null) return;
                        // Falls back to the last persisted config; if there is none, nothing loads
                        // and a timed start ends only through the timer. In the timed case the
                        // list loads now, and onConfigReady waits for resetState.
                        config = ServiceLocator.getObject(context, AdsConfig.class.getName(), AdsConfig.class);
                        if (config == null) return;
                        if (checkTimer) {
                            saveConfig();
                        } else {
                            synchronized (this) {
                                saveConfig();
                                onConfigReady();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Read only by resetState, to suppress the open-app ad.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Shows the ad loaded for the item at currentPosition. For admob, adsListener first learns
     * whether an ad is ready, a shown ad is logged to analytics, and an unloaded ad restarts
     * loading at position 0. An empty or unknown type reports closed, and the facebook case does
     * nothing.
     */
    public void showInterstitial() {
        System.out.println("XXXXXXX-> Type" + getNetworkType(currentPosition));
        if (ValidationUtils.isEmpty(getNetworkType(currentPosition))) {
            if (adsListener != null) {
                adsListener.onClosed();
            }
            return;
        }
        switch (getNetworkType(currentPosition)) {
            case "admob":
                System.out.println("XXXXXXX-> Type" + interstitialAd);
                if (interstitialAd != null) {
                    if (adsListener != null) {
                        adsListener.onShown(interstitialAd.isLoaded(), "admob");
                    }
                    System.out.println("XXXXXXX-> interstitialAd.isLoaded()" + interstitialAd.isLoaded());
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        AnalyticsUtils.logShow(context, "admob");
                    } else {
                        loadNextNetwork(true);
                    }
                } else {
                    if (adsListener != null) {
                        adsListener.onClosed();
                    }
                    loadNextNetwork(true);
                }
                break;
            case "ironsource":
                IronSourceInterstitial.getInstance().showInterstitialWithCallback(new IronSourceInterstitial.ShowCallback() {
                    @Override
                    public void onShowResult(boolean success) {
                        if (!success) {
                            if (adsListener != null) {
                                adsListener.onClosed();
                            }
                        }
                    }

                    @Override
                    public void onClosed() {
                        if (adsListener != null) {
                            adsListener.onClosed();
                        }
                    }
                });
                break;
            case "facebook":
                break;
            default:
                loadNextNetwork(true);
                if (adsListener != null) {
                    adsListener.onClosed();
                }
                break;
        }
    }

    /**
     * Shows only when AdsTimeUtils.canShow accepts the interval bounds; before onConfigReady both
     * bounds are 0.
     */
    public void showIfAllowed() {
        if (AdsTimeUtils.canShow(context, intervalMin, intervalMax)) {
            showInterstitial();
        }
    }

    /**
     * Like showInterstitial, but it keeps adsListener for later close callbacks and reports
     * onShown only when an ad is actually displayed. An admob ad that is not yet loaded only
     * reports closed without restarting the load, while a missing admob object restarts at
     * position 0. ironSource is shown only if it is ready, and facebook reports closed.
     */
    public void showWithListener(AdsShowListener adsListener) {
        this.adsListener = adsListener;
        if (ValidationUtils.isEmpty(getNetworkType(currentPosition))) {
            if (adsListener != null) {
                adsListener.onClosed();
            }
            return;
        }
        switch (getNetworkType(currentPosition)) {
            case "admob":
                System.out.println("XXXXXXX-> Type" + interstitialAd);
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        if (adsListener != null) {
                            adsListener.onShown(true, "admob");
                        }
                        interstitialAd.show();
                    } else {
                        if (adsListener != null) {
                            adsListener.onClosed();
                        }
                    }
                } else {
                    if (adsListener != null) {
                        adsListener.onClosed();
                    }
                    loadNextNetwork(true);
                }
                break;
            case "ironsource":
                if (IronSourceInterstitial.getInstance().isReady()) {
                    if (adsListener != null) {
                        adsListener.onShown(true, "ironsource");
                    }
                    IronSourceInterstitial.getInstance().showInterstitialWithCallback(new IronSourceInterstitial.ShowCallback() {
                        @Override
                        public void onShowResult(boolean success) {
                            if (!success) {
                                if (adsListener != null) {
                                    adsListener.onClosed();
                                }
                            }
                        }

                        @Override
                        public void onClosed() {
                            if (adsListener != null) {
                                adsListener.onClosed();
                            }
                        }
                    });
                } else {
                    if (adsListener != null) {
                        adsListener.onClosed();
                    }
                }
                break;
            case "facebook":
                if (adsListener != null) {
                    adsListener.onClosed();
                }
                break;
            default:
                loadNextNetwork(true);
                if (adsListener != null) {
                    adsListener.onClosed();
                }
                break;
        }
    }

    private void initFacebookAd() {

    }

    /**
     * Gates a show on AdsTimeUtils.canShow and routes every outcome into closeListener, which is
     * cleared after one call so that the caller is told at most once. A refused time check, a
     * failed show and a close each end it, and getInstance returns this object unless destroy ran.
     */
    public void showInLauncher(AdsCloseListener listener) {
        this.closeListener = listener;
        if (AdsTimeUtils.canShow(context, intervalMin, intervalMax)) {
            getInstance().showWithListener(new FullAdsController.AdsShowListener() {
                @Override
                public void onShown(boolean isSuccess, String networkType) {
                    if (!isSuccess) {
                        if (FullAdsController.this.closeListener != null) {
                            FullAdsController.this.closeListener.onClosed();
                            FullAdsController.this.closeListener = null;
                        }
                    }
                }

                @Override
                public void onClosed() {
                    System.out.println("showAdsInLauncheronCloseAds");
                    if (FullAdsController.this.closeListener != null) {
                        FullAdsController.this.closeListener.onClosed();
                        FullAdsController.this.closeListener = null;
                    }
                }
            });
        } else {
            if (this.closeListener != null) {
                this.closeListener.onClosed();
                this.closeListener = null;
            }
        }
    }

    public String getCurrentKey() {
        return getKey(currentPosition);
    }

    /**
     * Same bounds rule as getNetworkType, but returns the item's ad unit id from config.getPopup;
     * an empty key stops initFullAd.
     */
    public String getKey(int position) {
        if (ValidationUtils.isEmpty(config) || ValidationUtils.isEmpty(config.ads) || config.ads.size() < position)
            return "";
        return config.getPopup(position);
    }

    // Logging is disabled.
    private void log(Object message) {
    }

    /**
     * Called from resetState when a timed start ends.
     */
    public interface AdsFinishListener {
        void onFinished();
    }

    public interface AdsLoadListener {
        void onLoaded(boolean isLoaded);
    }

    public interface AdsShowListener {
        void onShown(boolean isSuccess, String networkType); // ✅ On show ad-or-not event

        void onClosed(); // ✅ On show ad's closed event
    }

    public interface AdsResultListener {
        void onResult(boolean isLoaded); // ✅ On show ad's closed event
    }

    public interface AdsCloseListener {
        void onClosed(); // ✅ On show ad's closed event
    }
}
