/*
 * Wraps an IronSource smart banner in a bottom-centred FrameLayout laid over the activity's
 * content, and relays its load, click and screen events to the BaseBannerAd callbacks.
 * initWithActivity must run before show or hide, since both use the container and banner it
 * creates. Showing and hiding change only the visibility of the container. A failed load empties
 * the container and schedules a new load after 30 seconds, and the next successful load puts the
 * banner back.
 */
package com.velvabex.ironsourceadapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.velvabex.sdkmanager.ad.base.BaseBannerAd;

public class BannerAd extends BaseBannerAd implements BannerListener {
    private IronSourceBannerLayout mAd;

    @Override
    public void init(String adId) {
        this.mAdId = adId;
    }

    public void initWithActivity(Activity activity, String adId) {
        init(adId);

        // The container is built only once and starts hidden, so nothing appears until show is
        // called.
        if (mAdContainer == null) {
            mAdContainer = new FrameLayout(activity);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mAdContainer.setLayoutParams(params);
            activity.addContentView(mAdContainer, params);
            mAdContainer.setVisibility(View.GONE);
        }

        mAd = IronSource.createBanner(activity, ISBannerSize.SMART);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mAdContainer.addView(mAd, 0, params);
        mAd.setBannerListener(this);
        IronSource.loadBanner(mAd);
    }

    @Override
    public void show(Activity activity, int x, int y, int width, int height) {
        // The position and size arguments are ignored; the banner always sits at the bottom-centre
        // position the container was given.
        mAdContainer.setVisibility(View.VISIBLE);
        mAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // Only the container is hidden, so the banner inside keeps its own visibility and a later
        // show reveals it again.
        mAdContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);

        //Retry after 30s
        new Handler(Looper.getMainLooper()).postDelayed(() -> IronSource.loadBanner(mAd), 30000);
    }

    @Override
    public void onBannerAdLoaded() {
        // A failed load took the banner out of the container; a later load puts it back, with the
        // layout params it was first added with.
        if (mAd.getParent() == null) {
            mAdContainer.addView(mAd, 0);
        }
        onLoaded();
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // Removing the banner here leaves its parent null, which is the case onBannerAdLoaded
        // checks before re-adding it.
        mAdContainer.removeAllViews();
        onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onBannerAdClicked() {
        onClicked();
    }

    @Override
    public void onBannerAdScreenPresented() {
        onShown();
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
