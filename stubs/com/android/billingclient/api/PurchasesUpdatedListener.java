// Stand-in for Play Billing's PurchasesUpdatedListener in this project
// (not the real library). It hears purchases made through a billing flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
