// Stand-in for IronSource's IronSourceBannerLayout, written for this project (not the real SDK).
// A FrameLayout holding one blank View as the "ad"; IronSource.loadBanner reports to its listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener mListener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
        addView(new View(activity));
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }
}
