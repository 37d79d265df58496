package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's LogListener, written for this project (not the real SDK).
 * Receives each line the stand-in logs, with an android.util.Log level.
 */
public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
