package com.ironsource.mediationsdk.impressionData;

/**
 * Stand-in for IronSource's ImpressionDataListener, written for this project (not the real SDK).
 * Told about each impression of a shown interstitial or rewarded video.
 */
public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
