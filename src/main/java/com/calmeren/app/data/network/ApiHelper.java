/*
 * Wraps the VMBService calls so each request runs on an RxJava I/O thread and reports back to its
 * Observer on the Android main thread. Every fetch method gets a fresh service from getService,
 * builds the Observable and hands it to subscribe, which refreshes NetworkUtils before
 * subscribing.
 */
package com.calmeren.app.data.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.base2.BaseApplication;
import app.ads.config.data.IpInfo;
import app.config.model.AdsConfig;
import app.core.base.utils.NetworkUtils;

import okhttp3.ResponseBody;

public class ApiHelper {

    /**
     * Returns without subscribing when there is no BaseApplication instance, so the observer then
     * receives no callback at all.
     */
    protected static <M> void subscribe(Observable<M> observable, Observer<M> apiObserver) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        NetworkUtils.prepare(BaseApplication.getInstance());
        NetworkUtils.update(BaseApplication.getInstance());
        // Only the subscribeOn nearest the source decides where the request runs, so it runs on
        // the I/O scheduler; observeOn moves onNext, onError and onComplete to the main thread.
        observable.subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }



    public static void fetchAds(String code, String deviceId, String version, String os_version, String phoneName,
                                String country, String timereg, Observer<AdsConfig> callback) {
        Observable<AdsConfig> call = getService().callApiAds(code, deviceId, version, os_version, country, phoneName, timereg);
        subscribe(call, callback);
    }
    public static void fetchCountry(String link, Observer<IpInfo> callback) {
        Observable<IpInfo> call = getService().getCountry(link);
        subscribe(call, callback);
    }


    public static void registerToken(String version, String code, String deviceId, String token_id,
                                      String package_name, String os_version, String country, String phone_name, Observer<ResponseBody> callback) {
        Observable<ResponseBody> call = getService().registerToken(package_name, token_id, code, deviceId, version, os_version, country, phone_name);
        subscribe(call, callback);
    }



    public static VMBService getService() {
        return RetrofitClient.createService(VMBService.class);
    }

}
