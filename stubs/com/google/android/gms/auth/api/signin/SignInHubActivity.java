// Stand-in for Google Play services' sign-in screen (SignInHubActivity) for this project (not the
// real SDK). GoogleSignInClient.getSignInIntent() names this plain, empty Activity as its
// component; the static helpers build the result intents the real screen would return, for a
// chosen account or for a failure.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import java.util.Objects;

public class SignInHubActivity extends Activity {
    // Extras of a result intent. EXTRA_SUCCESS is present in every result intent.
    static final String EXTRA_SUCCESS = "com.google.android.gms.auth.api.signin.EXTRA_SUCCESS";
    static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT_ID";
    static final String EXTRA_STATUS_MESSAGE = "com.google.android.gms.auth.api.signin.EXTRA_STATUS_MESSAGE";

    /**
     * The result intent for a chosen account, named by its id (e-mail or any non-empty string).
     */
    public static Intent resultForAccount(String accountId) {
        Objects.requireNonNull(accountId, "accountId");
        if (accountId.isEmpty()) {
            throw new IllegalArgumentException("accountId is empty");
        }
        return new Intent()
                .putExtra(EXTRA_SUCCESS, true)
                .putExtra(EXTRA_ACCOUNT_ID, accountId);
    }

    /**
     * The result intent for a failed sign-in; the status message may be null or empty.
     */
    public static Intent resultForFailure(String statusMessage) {
        return new Intent()
                .putExtra(EXTRA_SUCCESS, false)
                .putExtra(EXTRA_STATUS_MESSAGE, statusMessage);
    }
}
