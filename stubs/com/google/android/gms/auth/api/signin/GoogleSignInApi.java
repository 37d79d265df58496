// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi for
// this project (not the real SDK): reads the result intent of the stand-in sign-in screen
// (SignInHubActivity) and remembers a chosen account as the one signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    private static final String TAG = "GoogleSignIn";

    /**
     * Use Auth.GoogleSignInApi rather than making another one; they all behave the same.
     */
    public GoogleSignInApi() {
    }

    /**
     * Null for a null intent or one that carries no sign-in result. A successful result's account
     * becomes the signed-in one, which silentSignIn then gives back.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInHubActivity.EXTRA_SUCCESS)) {
            Log.d(TAG, "getSignInResultFromIntent: no sign-in result");
            return null;
        }
        String accountId = data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT_ID);
        if (data.getBooleanExtra(SignInHubActivity.EXTRA_SUCCESS, false)
                && accountId != null && !accountId.isEmpty()) {
            GoogleSignInAccount account = new GoogleSignInAccount(accountId);
            GoogleSignIn.setSignedInAccount(account);
            Log.d(TAG, "getSignInResultFromIntent: success id=" + accountId);
            return new GoogleSignInResult(account, new Status(null));
        }
        String message = data.getStringExtra(SignInHubActivity.EXTRA_STATUS_MESSAGE);
        Log.d(TAG, "getSignInResultFromIntent: failure message=" + message);
        return new GoogleSignInResult(null, new Status(message));
    }
}
