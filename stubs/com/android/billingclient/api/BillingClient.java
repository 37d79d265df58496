// Stand-in for Play Billing's BillingClient in this project (not the real library).
// It acts as a store with nothing on sale, for a user who has bought nothing: setup
// succeeds, queries answer OK with empty lists, no billing flow can start, and acknowledge
// or consume answer ITEM_NOT_OWNED. Listeners are called at once, on the calling thread.
// The class and its methods are open so that a test can subclass it as a paid store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class BillingClient {
    private static final String TAG = "BillingClient";

    /** Response codes carried by a BillingResult. */
    public static final class BillingResponseCode {
        public static final int OK               = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED   = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types for sku and purchase queries. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS  = "subs";

        private SkuType() {
        }
    }

    /** Receives purchase updates from billing flows; this stand-in never calls it. */
    protected final PurchasesUpdatedListener mListener;

    protected BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "startConnection");
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params,
                                     SkuDetailsResponseListener listener) {
        Log.d(TAG, "querySkuDetailsAsync " + params.getSkuType() + " " + params.getSkusList());
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Log.d(TAG, "queryPurchasesAsync " + skuType);
        listener.onQueryPurchasesResponse(
                result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        Log.d(TAG, "acknowledgePurchase " + params.getPurchaseToken());
        listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "Nothing is owned"));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.d(TAG, "consumeAsync " + params.getPurchaseToken());
        listener.onConsumeResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "Nothing is owned"),
                params.getPurchaseToken());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails skuDetails = params.getSkuDetails();
        Log.d(TAG, "launchBillingFlow " + (skuDetails == null ? null : skuDetails.getSku()));
        return result(BillingResponseCode.ITEM_UNAVAILABLE, "Nothing is on sale");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder()
                .setResponseCode(responseCode)
                .setDebugMessage(debugMessage)
                .build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /** Accepted for the caller's sake; this stand-in has no pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
