/*
 * Base for banner ads. A subclass implements init, show at a given position and size, and hide. It
 * calls the protected callbacks, which here only write debug lines tagged BannerAd with the ad id.
 */
package com.velvabex.sdkmanager.ad.base;

import android.app.Activity;
import android.widget.FrameLayout;

import com.velvabex.sdkmanager.KLog;

/**
 * 横幅广告: the subclass loads the ad into mAdContainer; the callbacks here report its state.
 */
public abstract class BaseBannerAd {
    private static final String TAG = "BannerAd";
    protected String mAdId;
    protected FrameLayout mAdContainer;

    public abstract void init(String adId);

    public abstract void show(Activity activity, int x, int y, int width, int height);

    public abstract void hide();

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
     * The code is formatted with %d, so it has to stay an int.
     */
    protected void onError(int code, String message) {
        KLog.d(TAG, "onError %s %d %s", mAdId, code, message);
    }
}
