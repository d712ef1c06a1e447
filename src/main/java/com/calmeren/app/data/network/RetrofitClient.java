/*
 * Builds Retrofit services, each on a fresh OkHttpClient, with JSON headers, cache rewriting,
 * 30-second timeouts, a lenient Gson converter and RxJava 2 Observables. The base URL comes from
 * the "network" shared preferences. createService reads the static appContext, so getInstance must
 * already have been called with a Context.
 */
package com.calmeren.app.data.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance = null;
    private static Context appContext;

    /**
     * Creates the singleton once under the class lock but replaces appContext on every call, so
     * services built later use the most recent caller's Context.
     */
    public static RetrofitClient getInstance(Context context) {
        synchronized (RetrofitClient.class) {
            if (instance == null)
                instance = new RetrofitClient();
            appContext = context;
            return instance;
        }
    }

    private static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder request = original.newBuilder();
                // addHeader appends, so any Cache-Control already on the request stays alongside
                // no-cache; header replaces existing values for the other three.
                request.addHeader("Cache-Control", "no-cache");
                request.header("Content-Type", "application/json");
                request.header("Accept", "application/json");
                request.header("Player-Agent", "okhttp/3.11.0");
                request.method(original.method(), original.body());
                try {
                    return chain.proceed(request.build());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    /**
     * A server address setting: the URL stored under key in the "network" prefs, else the given
     * default. Tests and the start point both at a server on this machine.
     */
    public static String setting(Context context, String key, String url) {
        return context.getSharedPreferences("network", Context.MODE_PRIVATE).getString(key, url);
    }

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        CacheInterceptor mCacheInterceptor = new CacheInterceptor(appContext);

        // The same interceptor is registered at both application and network level. It runs once
        // around the whole call and again for each network exchange. Calls answered from the cache
        // never reach the network level.
        httpClient.addInterceptor(mCacheInterceptor);
        httpClient.addNetworkInterceptor(mCacheInterceptor);

        httpClient.addInterceptor(createHeaderInterceptor());
        httpClient.retryOnConnectionFailure(true);
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);

        // Keeps at most 8 idle connections, each evicted after 15 seconds unused.
        httpClient.connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));

        OkHttpClient client = httpClient.build();
        GsonBuilder gsonBuilder = new GsonBuilder();

        // Lenient parsing lets Gson accept malformed JSON, such as unquoted names or single-quoted
        // strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(setting(appContext, "api_base_url", "https://api-server.example/"))
                .build();
        return retrofit.create(serviceClass);
    }


}
