/*
 * Persists a parsed AppComponent and keeps one stored CachedAdConfig record in step with it.
 * saveConfig writes the component through JsonParser, creates the record from the component's app
 * fields when the store has none, then calls fetchIpInfo. fetchIpInfo reads the record through
 * ApiHelper.execute, which hands the request result to onResult. It stops there if an IP is
 * already stored; otherwise it calls the IP lookup and, on success, rewrites the record with the
 * returned IP. The insert comes before fetchIpInfo, so the lookup acts on the record it reads back
 * from the store.
 */
package app.config.sync;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeren.app.data.network.ApiObserver;
import com.calmeren.app.data.network.RetrofitClient;

import app.ads.config.data.AppComponent;
import app.ads.config.data.IpInfo;
import app.storage.ModuleInitializer;
import app.ads.config.storage.entity.CachedAdConfig;
import app.ads.config.task.ApiHelper;
import app.ads.config.task.RequestCallback;
import app.ads.config.util.JsonParser;
import com.ralrefen.jacky.base.tracking.PrefsHelper;
import io.reactivex.disposables.Disposable;

public class ComponentInitializer {

    /**
     * All disposables of one lookup share this container, so the dispose after a successful update
     * releases both the store read and the network subscription.
     */
    private static void fetchIpInfo(Context context, String appName, String appId, String appKey) {
        final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

        disposables.add(ApiHelper.execute(new RequestCallback<CachedAdConfig>() {

            @Override
            public CachedAdConfig request() {
                return ModuleInitializer.getInstance(context).getConfig();
            }

            @Override
            public void onResult(CachedAdConfig cached) {
                System.out.println("callApiIpInfo" + cached);

                // The IP lookup is only needed while no IP has been stored yet
                if (cached != null) {
                    if (!TextUtils.isEmpty(cached.ip)) {
                        return;
                    }
                }
                // The lookup URL is the "ip_lookup_url" setting, with a built-in default passed as
                // the fallback.
                com.calmeren.app.data.network.ApiHelper.fetchCountry(RetrofitClient.setting(context, "ip_lookup_url", "https://ipinfo.io/json"), new ApiObserver<IpInfo>() {
                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        // Registered so the dispose after a successful update also cancels this
                        // subscription.
                        disposables.add(disposable);
                    }

                    @Override
                    protected void onSuccess(IpInfo ipInfo) {
                        String androidVersion = String.valueOf(Build.VERSION.RELEASE);

                        try {
                            // Only the identity fields and the IP are rewritten; installTime,
                            // version and referrer keep the values set when the record was
                            // created.
                            cached.timestamp = String.valueOf(System.currentTimeMillis());
                            cached.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            cached.appKey = appKey;
                            cached.appName = appName;
                            cached.osVersion = androidVersion;
                            cached.appId = appId;
                            cached.ip = ipInfo.ip;

                            System.out.println("callApiIpInfo->" + new Gson().toJson(cached));

                            ModuleInitializer.getInstance(context).updateConfig(cached);

                            disposables.dispose();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure() {

                    }
                });
            }
        }));
    }

    /**
     * The component is saved on every call with a non-null argument. The cached config record is
     * created only when none exists, so an existing record's app fields are never overwritten
     * here. fetchIpInfo runs on every call, so a record whose IP lookup failed gets its IP later.
     */
    public static void saveConfig(Context context, AppComponent parsed) {
        if (parsed != null) {
            final JsonParser<AppComponent> parser = new JsonParser<>(new TypeToken<AppComponent>() {
            }.getType(), AppComponent.class);

            parser.save(context, parsed);

            CachedAdConfig cached = ModuleInitializer.getInstance(context).getConfig();
            if (cached == null) {
                String androidVersion = String.valueOf(Build.VERSION.RELEASE);
                try {
                    if (cached == null) {
                        cached = new CachedAdConfig();
                    }
                    cached.timestamp = String.valueOf(System.currentTimeMillis());
                    cached.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    cached.appKey = parsed.appKey;
                    cached.appName = parsed.appName;
                    cached.osVersion = androidVersion;
                    cached.appId = parsed.appId;
                    // installTime copies the first timestamp and the IP update never changes it,
                    // so it keeps the first save time while timestamp moves on.
                    cached.installTime = cached.timestamp;
                    cached.version = parsed.version;
                    // The referrer is read from preferences once, only when the record is created.
                    cached.referrer = PrefsHelper.getPref(context, "referrer");

                    ModuleInitializer.getInstance(context).saveConfig(cached);
                    fetchIpInfo(context, parsed.appName, parsed.appId, parsed.appKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Runs even for an existing record; fetchIpInfo itself returns early when an IP is
                // already stored.
                fetchIpInfo(context, parsed.appName, parsed.appId, parsed.appKey);
            }
        }
    }
}
