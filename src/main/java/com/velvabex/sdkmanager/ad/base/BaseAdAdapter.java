/*
 * Defines the contract each ad network adapter fills in: four abstract setup methods (init, user
 * ID, age, privacy consent) and overridable show, hide and ready hooks for splash, banner,
 * interstitial, fullscreen video, native and reward ads. The hooks default to doing nothing. The
 * splash and reward variants call their listener at once, so a caller of an adapter without that
 * ad type is not left waiting.
 */
package com.velvabex.sdkmanager.ad.base;

import android.app.Activity;

import com.velvabex.sdkmanager.ad.AdModels;

/**
 * 广告适配器
 *
 */
public abstract class BaseAdAdapter {

    /**
     * 初始化
     *
     * @param activity 上下文
     * @param config   投放配置
     */
    public abstract void init(Activity activity, AdModels.AdConfig config);

    /**
     * 设置用户ID
     *
     * @param userId： 用户ID
     */
    public abstract void setUserId(String userId);

    /**
     * 设置用户年龄
     *
     * @param age
     */
    public abstract void setAge(int age);

    /**
     * 设置隐私协议同意
     *
     * @param consent true:同意，false:不同意
     */
    public abstract void setPrivacyPolicyConsent(boolean consent);

    /**
     *开屏广告
     * @param activity
     * @param listener
     */
    public void showSplashAd(Activity activity, BaseSplashAd.AdListener listener) {
        // Closing at once lets the caller go on past the splash step when a subclass shows no
        // splash.
        listener.onClosed();
    }
    /**
     *广告位置
     */
    public void showBannerAd(Activity activity,int x,int y,int width,int height){}
    public void hideBannerAd(){}

    public void showInterstitialAd(){}

    /**
     *全屏广告位置
     */
    public void showFullscreenVideoAd(){}
    /**
     * The listener is only passed along here, never called; the call goes on to the no-argument
     * overload.
     */
    public void showFullscreenVideoAd(BaseFullscreenVideoAd.AdListener listener){ showFullscreenVideoAd();}
    /**
     * Reports ready by default, so callers go on to the show method, which does nothing unless
     * overridden.
     */
    public boolean isFullscreenVideoAdReady(){return true;}
    /**
     *原生广告位置
     */
    public void showNativeAd(Activity activity,int x,int y,int width,int height){}
    /**
     * The default ignores max as well as the position and size.
     */
    public void showNativeAd(Activity activity,int x,int y,int width,int height,int max){}
    public void hideNativeAd(){}

    /**
     *视频广告
     * @param listener
     */
    public void showRewardVideoAd(BaseRewardVideoAd.AdListener listener){
        // Answers the listener at once with false, false and 0, so a reward flow ends here when no
        // subclass overrides it.
        listener.onResult(false,false,0);
    }
    /*是否显示reward广告*/
    public boolean isRewardVideoAdReady(){return true;}
}
