package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's IronSourceError, written for this project (not the real SDK).
 * An error code and message handed to failure callbacks.
 */
public class IronSourceError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
