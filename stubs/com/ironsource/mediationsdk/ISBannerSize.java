package com.ironsource.mediationsdk;

/**
 * Stand-in for IronSource's ISBannerSize, written for this project (not the real SDK): names a
 * banner size; the stand-in banner fills the width of its container.
 */
public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();
}
