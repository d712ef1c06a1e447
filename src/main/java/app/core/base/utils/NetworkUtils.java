package app.core.base.utils;

import android.content.Context;

import com.calmeren.app.data.network.RetrofitClient;

import app.base.util.Logger;

/**
 * Set-up before each request: the client must know the context its cache interceptor asks about
 * the connection.
 */
public class NetworkUtils {

    public static void prepare(Context context) {
        RetrofitClient.getInstance(context);
    }

    public static void update(Context context) {
        Logger.debug("request, connected: " + ConnectionUtils.isConnected(context));
    }
}
