/*
 * Connects the IronSource rewarded video to the BaseRewardVideoAd callbacks. Availability becomes
 * onLoaded and a start becomes onShownSuccess. A reward sets mPlayed and calls onGotReward, and
 * close, click and show failure are passed on as well.
 */
package com.velvabex.ironsourceadapter;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.velvabex.sdkmanager.ad.base.BaseRewardVideoAd;

public class RewardVideoAd extends BaseRewardVideoAd implements RewardedVideoListener {

    @Override
    public void init(String adId) {
        mAdId = adId;

        IronSource.setRewardedVideoListener(this);
    }

    @Override
    public void show(AdListener listener) {
        // The listener is stored only when an ad will play; otherwise it is told at once through
        // onResult(false, false, 0) and is not kept.
        if (isReadyToShow()) {
            mListener = listener;
            IronSource.showRewardedVideo();
        } else {
            listener.onResult(false, false, 0);
        }
    }

    @Override
    public boolean isReadyToShow() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        onClosed();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Only a change to available is reported; losing availability is ignored.
        if (available) {
            onLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        onShownSuccess();
    }

    @Override
    public void onRewardedVideoAdEnded() {
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // mPlayed is set first so that the flag is already true when onGotReward runs.
        mPlayed = true;
        onGotReward();
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        onClicked();
    }
}
