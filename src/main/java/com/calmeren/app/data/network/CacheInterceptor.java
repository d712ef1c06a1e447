/*
 * Rewrites cache headers based on connectivity. Online, a response may be reused from the cache
 * for 60 seconds. Offline, the request is forced to the cache, and a stored response up to 30 days
 * stale is accepted.
 */
package com.calmeren.app.data.network;

import android.content.Context;

import java.io.IOException;

import app.core.base.utils.ConnectionUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        int maxAge = 60; // read from cache for 60 seconds even if there is internet connection
        // 60*60*24*30 = 2,592,000 seconds.
        int maxStale = 60 * 60 * 24 * 30; // tolerate 30 days stale

        if (ConnectionUtils.isConnected(context)) {
            return chain.proceed(request).newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }

        // FORCE_CACHE makes OkHttp answer only from the cache, so with no stored response the call
        // gets an HTTP 504 response instead of going to the network.
        request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();
        return chain.proceed(request).newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                .build();
    }
}
