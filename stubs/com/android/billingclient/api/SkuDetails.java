// Stand-in for Play Billing's SkuDetails in this project (not the real library).
// It reads a product's details from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String mOriginalJson;
    private final String mSku;
    private final String mType;
    private final long   mPriceAmountMicros;
    private final String mPriceCurrencyCode;
    private final String mTitle;

    /** Missing fields read as "" or 0. */
    public SkuDetails(String originalJson) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        mOriginalJson = originalJson;
        mSku = json.optString("productId");
        mType = json.optString("type");
        mPriceAmountMicros = json.optLong("price_amount_micros");
        mPriceCurrencyCode = json.optString("price_currency_code");
        mTitle = json.optString("title");
    }

    public String getSku() {
        return mSku;
    }

    public String getType() {
        return mType;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
