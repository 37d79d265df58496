/*
 * Drives the IronSource interstitial through the BaseFullscreenVideoAd callbacks. init registers
 * this object as the interstitial listener and starts the first load. Closing an ad starts the
 * next load at once. Load and show failures both go through onError, which reports the error and
 * reloads 30 seconds later.
 */
package com.velvabex.ironsourceadapter;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.velvabex.sdkmanager.ad.base.BaseFullscreenVideoAd;

public class FullscreenVideoAd extends BaseFullscreenVideoAd implements InterstitialListener {

    @Override
    public void init(String adId) {
        mAdId = adId;

        IronSource.setInterstitialListener(this);
        IronSource.loadInterstitial();
    }

    @Override
    public void show() {
        // When no interstitial is ready, the call does nothing and no callback is made.
        if (isReadyToShow()) {
            IronSource.showInterstitial();
        }
    }

    @Override
    public boolean isReadyToShow() {
        return IronSource.isInterstitialReady();
    }
    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);

        //Retry after 30s
        new Handler(Looper.getMainLooper()).postDelayed(IronSource::loadInterstitial, 30000);
    }

    @Override
    public void onInterstitialAdReady() {
        onLoaded();
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        onClosed();
        // Loading again right after close keeps an ad prepared for the next show call.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        onShown();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onInterstitialAdClicked() {
        onClicked();
    }
}
