// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings for this
// project (not the real SDK): holds the minimum fetch interval, which is kept but not enforced.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    final long mMinimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        mMinimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        private long mMinimumFetchIntervalInSeconds;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            mMinimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(mMinimumFetchIntervalInSeconds);
        }
    }
}
