/*
 * Plain data holders for ad setup. AdConfig carries the ids, keys and debug switch that AdManager
 * passes to the ad adapter's init.
 */
package com.velvabex.sdkmanager.ad;

public class AdModels {
    /**
     * 广告投放配置
     */
    public static class AdConfig {
        public String appId;
        public String appKey;
        public String appSecret;
        public String splashAdId;
        public String bannerAdId;
        public String nativeAdId;
        public String interstitialAdId;
        public String rewardVideoAdId;
        public String fullscreenVideoAdId;
        public boolean enableDebug;
    }
}
