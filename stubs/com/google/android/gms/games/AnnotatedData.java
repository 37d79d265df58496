// Stand-in for Google Play services' com.google.android.gms.games.AnnotatedData for this project
// (not the real SDK): a value together with whether it came from a stale cache.
package com.google.android.gms.games;

public final class AnnotatedData<T> {
    private final T mData;
    private final boolean mStale;

    AnnotatedData(T data, boolean stale) {
        mData = data;
        mStale = stale;
    }

    public T get() {
        return mData;
    }

    public boolean isStale() {
        return mStale;
    }
}
