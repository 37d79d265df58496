// Stand-in for IronSource's IronSource class, written for this project (not the real SDK).
// A plain ad network whose blank ads are ready once their unit is initialised. All state is
// static, callbacks run at once on the caller's thread, and every call is logged with Log.d under
// the tag "IronSource" (and handed to the LogListener, if set). Impressions earn nothing, so
// lifetime revenue stays 0.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * init only adds its units to a set. Each load or show checks that set, except showInterstitial,
 * which checks the ready flag that loadInterstitial sets and each show clears. A passing check
 * runs the whole listener sequence in one go, and a failing one hands the listener an
 * IronSourceError; the IronSource SDK instead loads over the network and reports later.
 */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static final EnumSet<AD_UNIT> mInitialisedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static final List<ImpressionDataListener> mImpressionDataListeners = new ArrayList<>();
    private static InterstitialListener mInterstitialListener;
    private static RewardedVideoListener mRewardedVideoListener;
    private static OfferwallListener mOfferwallListener;
    private static LogListener mLogListener;
    private static boolean mInterstitialReady;
    private static double mLifetimeRevenue;

    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        mInitialisedUnits.addAll(Arrays.asList(units));
        log("init appKey=" + appKey + " units=" + Arrays.toString(units));
    }

    public static void setMetaData(String key, String value) {
        log("setMetaData " + key + "=" + value);
    }

    public static void setConsent(boolean consent) {
        log("setConsent " + consent);
    }

    public static void setUserId(String userId) {
        log("setUserId " + userId);
    }

    public static void setAdaptersDebug(boolean enabled) {
        log("setAdaptersDebug " + enabled);
    }

    public static void setLogListener(LogListener listener) {
        mLogListener = listener;
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        mImpressionDataListeners.add(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        mInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (!mInitialisedUnits.contains(AD_UNIT.INTERSTITIAL)) {
            log("loadInterstitial failed");
            mInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError(1, "INTERSTITIAL not initialised"));
            return;
        }
        mInterstitialReady = true;
        log("loadInterstitial ready");
        mInterstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return mInterstitialReady;
    }

    public static void showInterstitial() {
        if (!mInterstitialReady) {
            log("showInterstitial failed");
            mInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(2, "no interstitial ready"));
            return;
        }
        mInterstitialReady = false;
        log("showInterstitial");
        mInterstitialListener.onInterstitialAdOpened();
        mInterstitialListener.onInterstitialAdShowSucceeded();
        reportImpression();
        mInterstitialListener.onInterstitialAdClosed();
    }

    /**
     * Rewarded video needs no load: it is available once its unit is initialised.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        mRewardedVideoListener = listener;
        if (isRewardedVideoAvailable()) {
            listener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return mInitialisedUnits.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable()) {
            log("showRewardedVideo failed");
            mRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(2, "no rewarded video available"));
            return;
        }
        log("showRewardedVideo");
        mRewardedVideoListener.onRewardedVideoAdOpened();
        mRewardedVideoListener.onRewardedVideoAdStarted();
        reportImpression();
        mRewardedVideoListener.onRewardedVideoAdEnded();
        // The placement name is fixed here, whatever ad was shown.
        mRewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        mRewardedVideoListener.onRewardedVideoAdClosed();
    }

    /**
     * The size is ignored.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (!mInitialisedUnits.contains(AD_UNIT.BANNER)) {
            log("loadBanner failed");
            banner.mListener.onBannerAdLoadFailed(new IronSourceError(1, "BANNER not initialised"));
            return;
        }
        log("loadBanner loaded");
        banner.mListener.onBannerAdLoaded();
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        mOfferwallListener = listener;
    }

    public static void showOfferwall() {
        if (!mInitialisedUnits.contains(AD_UNIT.OFFERWALL)) {
            log("showOfferwall failed");
            mOfferwallListener.onOfferwallShowFailed(new IronSourceError(1, "OFFERWALL not initialised"));
            return;
        }
        log("showOfferwall");
        mOfferwallListener.onOfferwallOpened();
        mOfferwallListener.onOfferwallClosed();
    }

    /**
     * A shown ad earns nothing here: lifetime revenue gains 0 and every listener is told.
     */
    private static void reportImpression() {
        // Fixed at 0, while the IronSource SDK reports each impression's own revenue in its
        // ImpressionData.
        double revenue = 0;
        mLifetimeRevenue += revenue;
        log("impression lifetimeRevenue=" + mLifetimeRevenue);
        for (ImpressionDataListener listener : mImpressionDataListeners) {
            listener.onImpressionSuccess(new ImpressionData(mLifetimeRevenue));
        }
    }

    private static void log(String message) {
        Log.d("IronSource", message);
        if (mLogListener != null) {
            mLogListener.onLog(IronSourceLogger.IronSourceTag.API, message, Log.DEBUG);
        }
    }
}
