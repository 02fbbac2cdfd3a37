package ua.jalnedex.telvazo.fcm;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import ua.sylevio.datamodule.Preferences;

/**
 * Takes the device's new push token.
 */
public class MyFirebaseInstanceIDService extends com.google.firebase.iid.FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Preferences.setToken(token);
        try {
            sendRegistrationToServer(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes reach the device through Firebase by this token; the app's own servers keep no list
     * of tokens, so registering records that it is done.
     */
    public static void sendRegistrationToServer(String token) throws IOException {
        Preferences.setFCMRegistred(token != null);
    }
}
