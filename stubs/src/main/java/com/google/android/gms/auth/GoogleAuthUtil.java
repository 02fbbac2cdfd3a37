// Stand-in for Play services' GoogleAuthUtil (Google sign-in): see README. It always refuses.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {
    public static Boolean requestGoogleAccountsAccess(Context context) throws IOException {
        throw new IOException("Google sign-in is not available");
    }
}
