/*
 * Wraps a Retrofit proxy of RxPddApi, built once in the constructor over an OkHttp client with
 * timeouts and logging. login posts credentials plus a device description and pulls the token from
 * the JSON reply. isActivated sends that token back in a header and reads a plain-text flag. Both
 * return cold Singles, so nothing is sent until a caller subscribes.
 */
package com.telvazo.adsmodule.authorization;

import android.os.Build;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class RxApiClient implements IRxApiClient {

    private final RxPddApi pddApi;

    RxApiClient() {

        // Only the request line is logged, so credentials and tokens stay out of the log
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Connecting gives up after 5 s and each read or write after 10 s; a timeout reaches the
        // subscriber as an error.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                // The system property telvazo.auth.url points the auth host elsewhere.
                .baseUrl(System.getProperty("telvazo.auth.url", "https://api.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        pddApi = retrofit.create(RxPddApi.class);
    }

    @Override
    public Single<String> login(String userName, String password, String imei, String systemId) {
        // model_id joins brand and model with a space, so "google" and "Pixel 4" give "google
        // Pixel 4"; the English locale keeps the output stable.
        return pddApi.login(
                userName,
                password,
                imei,
                String.format(Locale.ENGLISH, "%s %s", Build.BRAND, Build.MODEL),
                systemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(loginResponseResponse -> {
                    ResponseBody body = loginResponseResponse.body();
                    // A non-2xx status or an empty body becomes an HttpException error, so no JSON
                    // parse is attempted.
                    if (!loginResponseResponse.isSuccessful() || body == null) {
                        throw new HttpException(loginResponseResponse);
                    }
                    JSONObject jObject  = new JSONObject(body.string());
                    // A reply of {"token":"abc"} yields "abc"; bad JSON or a missing key throws
                    // JSONException, which also arrives as an error.
                    return jObject.getString("token");
                });
    }

    @Override
    public Single<Boolean> isActivated(String token) {
        // The header value is "token " plus the token, so "abc" is sent as "token abc".
        return pddApi.isActivated("token " + token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(responseBodyResponse -> {
                    ResponseBody body = responseBodyResponse.body();
                    // Only a body of exactly "1" means activated; "1\n", "true", or the null body
                    // Retrofit gives for non-2xx all yield false, not an error.
                    return body != null && "1".equals(body.string());
        });
    }

}
