// Stand-in for Google Play services' com.google.android.gms.games.Games for this project (not the
// real SDK): gives a SnapshotsClient for a signed-in account.
package com.google.android.gms.games;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;

public final class Games {
    private static final String TAG = "Snapshots";

    private Games() {
    }

    /**
     * The client's snapshots are those saved for this account's id, shared by all its clients.
     */
    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "account");
        Log.d(TAG, "getSnapshotsClient: account=" + account.getId());
        return new SnapshotsClient(account.getId());
    }
}
