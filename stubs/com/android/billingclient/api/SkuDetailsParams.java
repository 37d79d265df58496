// Stand-in for Play Billing's SkuDetailsParams in this project (not the real library).
// It names the skus and the sku type for BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private final List<String> mSkusList;
    private final String       mSkuType;

    private SkuDetailsParams(List<String> skusList, String skuType) {
        mSkusList = skusList;
        mSkuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return mSkusList;
    }

    public String getSkuType() {
        return mSkuType;
    }

    public static final class Builder {
        private List<String> mSkusList = new ArrayList<>();
        private String       mSkuType;

        private Builder() {
        }

        /** A null list counts as empty. */
        public Builder setSkusList(List<String> skusList) {
            mSkusList = skusList == null ? new ArrayList<>() : new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String skuType) {
            mSkuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkusList, mSkuType);
        }
    }
}
