/*
 * Sets up IronSource for the rewarded video, interstitial and banner units. It routes the ad
 * manager's show, readiness, privacy and lifecycle calls to one RewardVideoAd, one
 * FullscreenVideoAd and one BannerAd. init has to run first, since the show and readiness methods
 * use the ad objects it creates. It also watches impression data and sends a one-time
 * AchieveTargetFirstDayRevenue event, remembered in MMKV, once lifetime revenue reaches the
 * AdManager target.
 */
package com.velvabex.ironsourceadapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.ad.AdModels;
import com.velvabex.sdkmanager.ad.base.BaseAdAdapter;
import com.velvabex.sdkmanager.ad.base.BaseRewardVideoAd;
import com.velvabex.sdkmanager.event.EventManager;

public class IronSourceAdapter extends BaseAdAdapter implements SDKManager.ActivityListener {
    private static final String TAG = "IronSourceAdapter";
    private RewardVideoAd mRewardVideoAd;
    private FullscreenVideoAd mFullscreenVideoAd;
    private BannerAd mBannerAd;
    private OfferWallAd mOfferWallAd;

    @Override
    public void init(Activity activity, AdModels.AdConfig adConfig) {
        // Registering as an activity listener is what lets onPause and onResume reach IronSource.
        SDKManager.registActivityListener(this);

        if (adConfig.enableDebug) {
            IronSource.setLogListener(new LogListener() {
                @Override
                public void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {
                    KLog.d(tag, "%s %d", message, logLevel);
                }
            });
        }

        if (adConfig.enableDebug) {
            IronSource.setAdaptersDebug(true);
        }

        IronSource.setMetaData("Facebook_IS_CacheFlag", "ALL");
        // IronSource.init runs before the ad objects are built because FullscreenVideoAd.init
        // starts a load straight away.
        IronSource.init(activity, adConfig.appKey, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.init(adConfig.rewardVideoAdId);
        mFullscreenVideoAd = new FullscreenVideoAd();
        mFullscreenVideoAd.init(adConfig.fullscreenVideoAdId);
        mBannerAd = new BannerAd();
        mBannerAd.initWithActivity(activity, adConfig.bannerAdId);

        IronSource.addImpressionDataListener(impressionData -> {
            // The stored flag stops the event from being sent again, across launches as well. For
            // example, with a target of 0.5, impressions reporting lifetime revenue of 0.3 and
            // then 0.6 send the event only on the second one.
            if (!SDKManager.getMMKV().getBoolean("AchieveTargetFirstDayRevenue", false) && impressionData.getLifetimeRevenue() >= AdManager.getTargetFirstDayRevenue()) {
                EventManager.sendEvent("AchieveTargetFirstDayRevenue", new Bundle());
                SDKManager.getMMKV().putBoolean("AchieveTargetFirstDayRevenue", true);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setPrivacyPolicyConsent(boolean hasConsent) {
        // Consent sets both metadata keys: with consent, AdMob_TFUA is true and do_not_sell is
        // false, and without consent both values are reversed.
        IronSource.setConsent(hasConsent);

        IronSource.setMetaData("AdMob_TFUA", hasConsent ? "true" : "false");
        IronSource.setMetaData("do_not_sell", hasConsent ? "false" : "true");
    }

    @Override
    public void setAge(int age) {
        // An age of 12 marks the user as child-directed, while an age of 13 or above does not.
        IronSource.setMetaData("is_child_directed", age < 13 ? "true" : "false");
    }

    @Override
    public void setUserId(String userId) {
        IronSource.setUserId(userId);
    }

    @Override
    public void showRewardVideoAd(BaseRewardVideoAd.AdListener listener) {
        mRewardVideoAd.show(listener);
    }

    @Override
    public boolean isRewardVideoAdReady() {
        return mRewardVideoAd.isReadyToShow();
    }

    @Override
    public void showFullscreenVideoAd() {
        mFullscreenVideoAd.show();
    }

    @Override
    public boolean isFullscreenVideoAdReady() {
        return mFullscreenVideoAd.isReadyToShow();
    }

    @Override
    public void showBannerAd(Activity activity, int x, int y, int width, int height) {
        mBannerAd.show(activity, x, y, width, height);
    }

    @Override
    public void hideBannerAd() {
        mBannerAd.hide();
    }

    @Override
    public void showInterstitialAd() {
        // Interstitial and fullscreen video requests share the same FullscreenVideoAd, so both
        // show the same ad.
        mFullscreenVideoAd.show();
    }

    @Override
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public void validateIntegration(Activity activity) {
        IntegrationHelper.validateIntegration(activity);
    }
}
