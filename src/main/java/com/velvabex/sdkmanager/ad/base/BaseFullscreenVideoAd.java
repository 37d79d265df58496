/*
 * Base for fullscreen video ads. The subclass loads the ad, reports readiness through
 * isReadyToShow and shows it. It calls the protected callbacks, which only write debug lines
 * tagged FullscreenVideoAd with the ad id.
 */
package com.velvabex.sdkmanager.ad.base;

import com.velvabex.sdkmanager.KLog;

/**
 * 全屏视频广告: the subclass loads and shows the ad; the callbacks here report its state.
 */
public abstract class BaseFullscreenVideoAd {
    private static final String TAG = "FullscreenVideoAd";
    protected String mAdId;

    public interface AdListener {
    }

    public abstract void init(String adId);

    public abstract void show();

    public abstract boolean isReadyToShow();

    protected void onLoaded() {
        KLog.d(TAG, "onLoaded %s", mAdId);
    }

    protected void onShown() {
        KLog.d(TAG, "onShown %s", mAdId);
    }

    protected void onClicked() {
        KLog.d(TAG, "onClicked %s", mAdId);
    }

    /**
     * Unlike the reward video base, closing records no state and passes no result on.
     */
    protected void onClosed() {
        KLog.d(TAG, "onClosed %s", mAdId);
    }

    protected void onError(int code, String message) {
        KLog.d(TAG, "onError %s %d %s", mAdId, code, message);
    }
}
