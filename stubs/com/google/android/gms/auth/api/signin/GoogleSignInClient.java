// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInClient
// for this project (not the real SDK): gives the intent of the stand-in sign-in screen, signs in
// silently with the account signed in before, and signs out. Tasks come back complete.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private static final String TAG = "GoogleSignIn";

    private final Activity mActivity;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        mActivity = activity;
        mOptions = options;
    }

    /**
     * An intent whose component is SignInHubActivity, the stand-in sign-in screen.
     */
    public Intent getSignInIntent() {
        Log.d(TAG, "getSignInIntent: " + mOptions);
        return new Intent(mActivity, SignInHubActivity.class);
    }

    /**
     * Succeeds with the account signed in before; fails if there is none.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccount();
        if (account == null) {
            Log.d(TAG, "silentSignIn: no signed-in account");
            return Tasks.forException(new Exception("Sign-in required: no account is signed in"));
        }
        Log.d(TAG, "silentSignIn: success id=" + account.getId());
        return Tasks.forResult(account);
    }

    /**
     * Forgets the signed-in account; always succeeds.
     */
    public Task<Void> signOut() {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccount();
        GoogleSignIn.setSignedInAccount(null);
        Log.d(TAG, "signOut: id=" + (account == null ? null : account.getId()));
        return Tasks.forResult(null);
    }
}
