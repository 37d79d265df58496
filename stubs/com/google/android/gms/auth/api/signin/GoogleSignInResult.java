// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInResult
// for this project (not the real SDK): the outcome read from the sign-in screen's result intent,
// either a signed-in account or a failure status.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    private final GoogleSignInAccount mSignInAccount;
    private final Status mStatus;

    GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        mSignInAccount = signInAccount;
        mStatus = status;
    }

    public boolean isSuccess() {
        return mSignInAccount != null;
    }

    /**
     * The chosen account, or null when sign-in failed.
     */
    public GoogleSignInAccount getSignInAccount() {
        return mSignInAccount;
    }

    public Status getStatus() {
        return mStatus;
    }
}
