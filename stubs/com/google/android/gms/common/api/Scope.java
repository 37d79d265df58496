// Stand-in for Google Play services' com.google.android.gms.common.api.Scope for this project (not
// the real SDK): an OAuth scope named by its URI, which toString() gives back.
package com.google.android.gms.common.api;

import java.util.Objects;

public final class Scope {
    private final String mScopeUri;

    public Scope(String scopeUri) {
        mScopeUri = Objects.requireNonNull(scopeUri, "scopeUri");
    }

    @Override
    public String toString() {
        return mScopeUri;
    }
}
