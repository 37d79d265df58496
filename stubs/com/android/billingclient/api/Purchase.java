// Stand-in for Play Billing's Purchase in this project (not the real library).
// It reads a purchase's fields from its JSON. The signature is accepted but not checked.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    /** Values of getPurchaseState(). */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED         = 1;
        public static final int PENDING           = 2;

        private PurchaseState() {
        }
    }

    private final String            mOriginalJson;
    private final String            mOrderId;
    private final String            mPurchaseToken;
    private final boolean           mAcknowledged;
    private final int               mPurchaseState;
    private final ArrayList<String> mSkus = new ArrayList<>();

    /** Missing fields read as "", false, UNSPECIFIED_STATE or no skus. */
    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        mOriginalJson = originalJson;
        mOrderId = json.optString("orderId");
        mPurchaseToken = json.optString("purchaseToken");
        mAcknowledged = json.optBoolean("acknowledged", false);
        mPurchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        JSONArray productIds = json.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                mSkus.add(productIds.getString(i));
            }
        }
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    /** A fresh copy on each call. */
    public ArrayList<String> getSkus() {
        return new ArrayList<>(mSkus);
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
