// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignIn for this
// project (not the real SDK): makes sign-in clients and keeps the signed-in account in memory
// (static, for the whole process).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.util.Log;

import java.util.Objects;

public final class GoogleSignIn {
    private static final String TAG = "GoogleSignIn";

    private static GoogleSignInAccount mSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        Objects.requireNonNull(options, "options");
        Log.d(TAG, "getClient: " + options);
        return new GoogleSignInClient(activity, options);
    }

    static synchronized GoogleSignInAccount getSignedInAccount() {
        return mSignedInAccount;
    }

    static synchronized void setSignedInAccount(GoogleSignInAccount account) {
        mSignedInAccount = account;
    }
}
