// Stand-in for Firebase instance id (push service; its server can't be had here): see README.
// The device never gets a push token.
package com.google.firebase.iid;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** No push service answers here, so there is no token. */
    public String getToken() {
        return null;
    }

    public void deleteInstanceId() throws IOException {
    }
}
