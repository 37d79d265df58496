// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfigValue for this
// project (not the real SDK): one config value, kept as a string and converted on request. Each
// conversion throws IllegalArgumentException for a value not of its type.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String mValue;

    FirebaseRemoteConfigValue(String value) {
        mValue = value;
    }

    /**
     * Whole numbers only: "3" gives 3, while "0.5" and "abc" throw.
     */
    public long asLong() {
        return Long.parseLong(mValue);
    }

    public double asDouble() {
        return Double.parseDouble(mValue);
    }

    /**
     * Only "true" and "false", in any case.
     */
    public boolean asBoolean() {
        if (mValue.equalsIgnoreCase("true") || mValue.equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(mValue);
        }
        throw new IllegalArgumentException("Not a boolean: \"" + mValue + "\"");
    }

    public String asString() {
        return mValue;
    }
}
