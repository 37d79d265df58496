// Stand-in for Play Billing's AcknowledgePurchaseResponseListener in this project
// (not the real library). It hears the answer to BillingClient.acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
