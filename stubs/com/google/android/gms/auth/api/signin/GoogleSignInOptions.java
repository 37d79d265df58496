// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions
// for this project (not the real SDK): the scopes a sign-in asks for, built from
// DEFAULT_GAMES_SIGN_IN.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Keeps only a name and a list of scopes; unlike the Google Play services builder, which can also
 * request email, profile or ID tokens, this builder offers only requestScopes.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
            new GoogleSignInOptions("games", Collections.emptyList());

    private final String mName;
    private final List<Scope> mScopes;

    private GoogleSignInOptions(String name, List<Scope> scopes) {
        mName = name;
        mScopes = Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    @Override
    public String toString() {
        return "GoogleSignInOptions{" + mName + ", scopes=" + mScopes + "}";
    }

    public static final class Builder {
        private final String mName;
        private final List<Scope> mScopes;

        public Builder(GoogleSignInOptions options) {
            Objects.requireNonNull(options, "options");
            mName = options.mName;
            mScopes = new ArrayList<>(options.mScopes);
        }

        public Builder requestScopes(Scope... scopes) {
            for (Scope scope : scopes) {
                mScopes.add(Objects.requireNonNull(scope, "scope"));
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mName, mScopes);
        }
    }
}
