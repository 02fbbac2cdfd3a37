// Stand-in for Play services' UserRecoverableAuthException (Google sign-in): see README. The
// stand-in sign-in refuses outright, so it never throws this.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends Exception {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
