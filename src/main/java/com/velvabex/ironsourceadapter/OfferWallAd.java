/*
 * Listens to IronSource offerwall events and only logs them. init registers the listener, and show
 * opens the offerwall.
 */
package com.velvabex.ironsourceadapter;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.velvabex.sdkmanager.KLog;

public class OfferWallAd implements OfferwallListener {
    public void init()  {
        IronSource.setOfferwallListener(this);
    }

    public void show(){
        IronSource.showOfferwall();
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        KLog.d("OfferWall", "onOfferwallAvailable " + available);
    }

    @Override
    public void onOfferwallOpened() {
        KLog.d("OfferWall", "onOfferwallOpened");
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        KLog.d("OfferWall", "onOfferwallShowFailed");
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // After logging the credited amounts, it returns false for every credit event, and no
        // credits are passed on to other code.
        KLog.d("OfferWall", "onOfferwallAdCredited %d %d %s", credits, totalCredits, totalCreditsFlag ? "true" : "false");
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        KLog.d("OfferWall", "onGetOfferwallCreditsFailed");
    }

    @Override
    public void onOfferwallClosed() {
        KLog.d("OfferWall", "onOfferwallClosed");
    }
}
