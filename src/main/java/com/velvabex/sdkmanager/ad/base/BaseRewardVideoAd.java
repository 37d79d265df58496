package com.velvabex.sdkmanager.ad.base;

import com.velvabex.sdkmanager.KLog;

/**
 * 激励视频广告: the listener given to show gets exactly one result for that show.
 */
public abstract class BaseRewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    protected String mAdId;
    protected AdListener mListener;
    /**
     * Set by the subclass once the video has played far enough to earn its reward.
     */
    protected boolean mPlayed;
    private boolean mShown;
    private int mRewardCount;

    public interface AdListener {
        /**
         * @param shown       the video started
         * @param rewarded    it played far enough to earn the reward
         * @param rewardCount rewards granted in this show
         */
        void onResult(boolean shown, boolean rewarded, int rewardCount);
    }

    public abstract void init(String adId);

    public abstract void show(AdListener listener);

    public abstract boolean isReadyToShow();

    protected void onLoaded() {
        KLog.d(TAG, "onLoaded %s", mAdId);
    }

    protected void onShownSuccess() {
        KLog.d(TAG, "onShownSuccess %s", mAdId);
        mShown = true;
    }

    protected void onGotReward() {
        KLog.d(TAG, "onGotReward %s", mAdId);
        if (mPlayed) {
            mRewardCount++;
        }
    }

    protected void onClicked() {
        KLog.d(TAG, "onClicked %s", mAdId);
    }

    protected void onClosed() {
        KLog.d(TAG, "onClosed %s", mAdId);
        finishShow(mShown, mPlayed, mRewardCount);
    }

    protected void onError(int code, String message) {
        KLog.d(TAG, "onError %s %d %s", mAdId, code, message);
        finishShow(false, false, 0);
    }

    /**
     * Gives the show's one result, then drops the listener and resets the state for the next show.
     */
    private void finishShow(boolean shown, boolean rewarded, int rewardCount) {
        AdListener listener = mListener;
        mListener = null;
        mShown = false;
        mPlayed = false;
        mRewardCount = 0;
        if (listener != null) {
            listener.onResult(shown, rewarded, rewardCount);
        }
    }
}
