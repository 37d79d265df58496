// Stand-in for Google Play services' com.google.android.gms.common.api.Status for this project
// (not the real SDK): carries only the status message of a result (null or empty when there is
// none).
package com.google.android.gms.common.api;

public final class Status {
    private final String mStatusMessage;

    public Status(String statusMessage) {
        mStatusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusMessage=" + mStatusMessage + "}";
    }
}
