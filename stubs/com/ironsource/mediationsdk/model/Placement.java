package com.ironsource.mediationsdk.model;

/**
 * Stand-in for IronSource's Placement, written for this project (not the real SDK): the named
 * placement a rewarded video was shown in.
 */
public class Placement {
    private final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }
}
