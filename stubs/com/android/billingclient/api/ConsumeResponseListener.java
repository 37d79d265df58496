// Stand-in for Play Billing's ConsumeResponseListener in this project
// (not the real library). It hears the answer to BillingClient.consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
