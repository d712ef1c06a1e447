/*
 * Declares three HTTP calls, each returned as an RxJava Observable; paths are relative to the base
 * URL set in RetrofitClient.
 */
package com.calmeren.app.data.network;

import app.ads.config.data.IpInfo;
import app.config.model.AdsConfig;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VMBService {
    /**
     * Sent as a form-encoded POST body; the field names are the server's keys, so renaming one
     * changes the request.
     */
    @FormUrlEncoded
    @POST("api/apps/register_token.php")
    Observable<ResponseBody> registerToken(
            @Field("package") String packageName,
            @Field("token_id") String tokenId,
            @Field("code") String code,
            @Field("deviceID") String deviceId,
            @Field("version") String version,
            @Field("os_version") String osVersion,
            @Field("country") String country,
            @Field("phone_name") String phoneName
    );

    @GET("api/apps/control_apps.php")
    Observable<AdsConfig> callApiAds(
            @Query("code") String code,
            @Query("deviceID") String deviceID,
            @Query("version") String version,
            @Query("os_version") String os_version,
            @Query("country") String country,
            @Query("phone_name") String phone_name,
            @Query("timereg") String timereg
    );


    @GET
    Observable<IpInfo> getCountry(@Url String url);

}
