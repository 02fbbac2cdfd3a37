/*
 * Declares the Retrofit endpoints for the auth host; each returns the raw Response, so RxApiClient
 * checks status and body itself.
 */
package com.telvazo.adsmodule.authorization;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

interface RxPddApi {

    /**
     * Sends five form-encoded fields; RxApiClient fills model_id itself, so its callers supply
     * only four.
     */
    @FormUrlEncoded
    @POST("api/token/")
    Single<Response<ResponseBody>> login(@Field("username") String userName,
                                         @Field("password") String password,
                                         @Field("device_id") String device_id,
                                         @Field("model_id") String model_id,
                                         @Field("system_id") String system_id);


    /**
     * The caller passes the whole Authorization value, prefix included.
     */
    @GET("api/isactivated/")
    Single<Response<ResponseBody>> isActivated(@Header("Authorization") String token);

}
