// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount
// for this project (not the real SDK): an account known only by its id, which never expires.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String mId;

    GoogleSignInAccount(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public boolean isExpired() {
        return false;
    }
}
