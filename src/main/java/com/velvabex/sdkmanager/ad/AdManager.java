package com.velvabex.sdkmanager.ad;

import android.app.Activity;

import com.velvabex.ironsourceadapter.IronSourceAdapter;
import com.velvabex.sdkmanager.ad.base.BaseAdAdapter;

/**
 * Holds the ad config and starts the ad adapter, through which the game shows its ads.
 */
public class AdManager {
    private static AdModels.AdConfig mConfig;
    private static double mTargetFirstDayRevenue = 0;
    private static BaseAdAdapter mAdAdapter;

    public static void setConfig(AdModels.AdConfig config) {
        mConfig = config;
    }

    /**
     * Creates the IronSource adapter and initialises it with the config given to setConfig.
     */
    public static void init(Activity activity) {
        mAdAdapter = new IronSourceAdapter();
        mAdAdapter.init(activity, mConfig);
    }

    public static BaseAdAdapter getAdAdapter() {
        return mAdAdapter;
    }

    public static void setTargetFirstDayRevenue(double targetFirstDayRevenue) {
        mTargetFirstDayRevenue = targetFirstDayRevenue;
    }

    /**
     * 0 until remote config sets it.
     */
    public static double getTargetFirstDayRevenue() {
        return mTargetFirstDayRevenue;
    }
}
