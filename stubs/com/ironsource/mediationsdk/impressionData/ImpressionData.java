package com.ironsource.mediationsdk.impressionData;

/**
 * Stand-in for IronSource's ImpressionData, written for this project (not the real SDK): the
 * lifetime revenue including this impression (0 in the stand-in).
 */
public class ImpressionData {
    private final Double mLifetimeRevenue;

    public ImpressionData(Double lifetimeRevenue) {
        mLifetimeRevenue = lifetimeRevenue;
    }

    public Double getLifetimeRevenue() {
        return mLifetimeRevenue;
    }
}
