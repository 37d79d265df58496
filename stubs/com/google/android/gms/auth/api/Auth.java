// Stand-in for Google Play services' com.google.android.gms.auth.api.Auth for this project (not
// the real SDK): gives the GoogleSignInApi that reads the sign-in screen's result intent.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
