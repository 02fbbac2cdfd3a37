// Stand-in for Firebase messaging (push service): see README.
package com.google.firebase.messaging;

import java.util.Map;

/** A push message: its data, key to value. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
