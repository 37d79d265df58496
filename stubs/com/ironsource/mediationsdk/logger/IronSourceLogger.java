package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's IronSourceLogger, written for this project (not the real SDK).
 * Only holds the tag enum passed to LogListener.
 */
public final class IronSourceLogger {
    public enum IronSourceTag { API }

    private IronSourceLogger() {
    }
}
