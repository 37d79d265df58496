/*
 * Holds only the listener type through which a splash ad reports its closing.
 */
package com.velvabex.sdkmanager.ad.base;

/**
 * 开屏广告
 */
public abstract class BaseSplashAd {
    public interface AdListener {
        void onClosed();
    }
}
