package ua.sylevio.vodiytests;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ua.sylevio.datamodule.PddApplication;

/**
 * Sends the token of the user's login, as the activation check does, so that the tests server can
 * tell a premium user. Without a login no header is sent.
 */
public class AuthorizationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token that com.telvazo.adsmodule.AdsPreferences stores at login.
        String token = PddApplication.getInstance()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("key2_", "");
        Request request = chain.request();
        if (!token.isEmpty()) {
            request = request.newBuilder().header("Authorization", "token " + token).build();
        }
        return chain.proceed(request);
    }
}
