/*
 * Checks the GSSDK billing path by the JavaScript calls it makes. It does this first with the
 * store the game starts with, then with PaidBillingClient put into GSSDK.TradeManager by
 * reflection. Each paid test swaps the client, seeds owned purchases and drives the public GSSDK
 * calls. It then compares the recorded AppProxy calls, the kept order data or the AppsFlyer
 * purchase log lines with the expected values. jsCalls, logs and field come from GameTestCase.
 */
package com.velvabex.googleservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import demo.GameTestCase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingTest extends GameTestCase {
    /**
     * Every answer of the fake store uses this one success result.
     */
    private static final BillingResult OK =
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /**
     * A paid store, for tests only: it sells its catalog, holds the purchases given, and a billing
     * flow buys the sku at once.
     */
    private static class PaidBillingClient extends BillingClient {
        /**
         * Keyed by sku. The type stored inside each SkuDetails decides whether an inapp or a subs
         * query finds it.
         */
        final Map<String, SkuDetails> mCatalog = new LinkedHashMap<>();
        /**
         * The tests add purchases here directly. Each purchase has to name a sku in mCatalog,
         * because queryPurchasesAsync looks its type up there and an unknown sku would throw a
         * NullPointerException.
         */
        final List<Purchase> mOwned = new ArrayList<>();

        /**
         * Takes the listener of the client it replaces, so purchases made through
         * launchBillingFlow reach the same handler through mListener.
         */
        PaidBillingClient(PurchasesUpdatedListener listener) throws Exception {
            super(listener);
            // One sku of each type, so the tests cover both the inapp path and the subs path.
            mCatalog.put("coin_100", sku("coin_100", SkuType.INAPP));
            mCatalog.put("vip", sku("vip", SkuType.SUBS));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                SkuDetails details = mCatalog.get(sku);
                // Only skus whose stored type matches the queried type are returned. For example,
                // asking for subs with coin_100 yields an empty list, and unknown skus are dropped
                // without an error.
                if (details != null && details.getType().equals(params.getSkuType())) {
                    found.add(details);
                }
            }
            listener.onSkuDetailsResponse(OK, found);
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            List<Purchase> found = new ArrayList<>();
            for (Purchase purchase : mOwned) {
                // Matches on the first sku of each purchase only.
                if (mCatalog.get(purchase.getSkus().get(0)).getType().equals(skuType)) {
                    found.add(purchase);
                }
            }
            listener.onQueryPurchasesResponse(OK, found);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // Answers every acknowledge with OK at once.
            listener.onAcknowledgePurchaseResponse(OK);
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            // Every consume succeeds and hands the purchase token back unchanged.
            listener.onConsumeResponse(OK, params.getPurchaseToken());
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            try {
                String sku = params.getSkuDetails().getSku();
                // Answers on the same thread, so the update reaches the listener before
                // launchBillingFlow returns. The order id is o- plus the sku, for example
                // o-coin_100, and the purchase is unacknowledged.
                mListener.onPurchasesUpdated(OK, Collections.singletonList(
                        purchase("o-" + sku, sku, Purchase.PurchaseState.PURCHASED, false)));
            } catch (Exception e) {
                // purchase() declares Exception, which this override may not throw, so the
                // exception is wrapped.
                throw new IllegalStateException(e);
            }
            return OK;
        }
    }

    private static SkuDetails sku(String sku, String type) throws Exception {
        // Every sku costs 4990000 micros in USD, that is 4.99. purchaseEvents counts that revenue.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type
                + "\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"title\":\"" + sku + "\"}");
    }

    private static Purchase purchase(String orderId, String sku, int state, boolean acknowledged) throws Exception {
        // The token is t- plus the order id, so o-coin_100 gets t-o-coin_100, which the pending
        // test looks for. The signature is left empty.
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"t-" + orderId
                + "\",\"productIds\":[\"" + sku + "\"],\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}", "");
    }

    /**
     * Reads the static mBillingClient of GSSDK.TradeManager, reuses its listener and puts the fake
     * in its place. It has to run before the GSSDK calls that the fake should answer.
     */
    private PaidBillingClient payStore() throws Exception {
        Field clientField = field(GSSDK.TradeManager.class, "mBillingClient");
        Field listenerField = field(BillingClient.class, "mListener");
        PaidBillingClient paid = new PaidBillingClient(
                (PurchasesUpdatedListener) listenerField.get(clientField.get(null)));
        clientField.set(null, paid);
        return paid;
    }

    /**
     * Counts the AppsFlyer purchase-event lines whose revenue is 4.99, the price of every catalog
     * sku.
     */
    private static long purchaseEvents() {
        return logs("AppsFlyer").stream()
                .filter(message -> message.startsWith("logEvent af_purchase") && message.contains("af_revenue=4.99"))
                .count();
    }

    /**
     * With the starting store, each GSSDK call still answers the game once. The answers are: no
     * sku details, a failed purchase of the asked sku, no pending orders, a failed confirm and an
     * empty restore list.
     */
    @Test
    public void unpaidStoreAnswersTheGame() {
        GSSDK.loadSkuDetail("[\"coin_100\"]", "[\"vip\"]");
        GSSDK.purchaseSku("coin_100");
        GSSDK.checkPurchase();
        // Confirming an unknown order reports failure with an empty sku.
        GSSDK.confirmPurchase("x");
        // An unknown order id gives an empty string, not null.
        assertEquals("", GSSDK.getOrderInfo("x"));
        GSSDK.recoverAcknowledgedPurchase();
        // Only the last five calls are compared, one for each GSSDK call above, so earlier calls
        // made at start don't matter.
        assertEquals(Arrays.asList("AppProxy.onGotSkuDetail(true,'[]')", "AppProxy.onPurchaseResult('coin_100',false)",
                "AppProxy.onPendingOrder('[]')", "AppProxy.onPurchaseResult('',false)",
                "AppProxy.onRestoreNonConsumablePurchase('[]')"), jsCalls().subList(jsCalls().size() - 5, jsCalls().size()));
    }

    @Test
    public void paidSkuDetailsLoadAndPurchaseUpdateIsPending() throws Exception {
        payStore();
        GSSDK.loadSkuDetail("[\"coin_100\"]", "[\"vip\"]");
        // The newest JS call carries the sku detail list as JSON inside single quotes.
        String listed = jsCalls().get(jsCalls().size() - 1);
        assertTrue(listed, listed.startsWith("AppProxy.onGotSkuDetail(true,'[{") && listed.contains("coin_100")
                && listed.contains("\"vip\""));
        // The loaded details are kept by sku, and vip keeps its subs type.
        assertEquals("subs", GSSDK.getSkuDetail("vip").getType());

        GSSDK.purchaseSku("coin_100");
        // The fake flow's purchase ends as a pending-order call that carries its order id.
        assertEquals("AppProxy.onPendingOrder('[\"o-coin_100\"]')", jsCalls().get(jsCalls().size() - 1));
        // The full purchase JSON stays readable by order id.
        assertTrue(GSSDK.getOrderInfo("o-coin_100").contains("\"purchaseToken\":\"t-o-coin_100\""));
    }

    @Test
    public void confirmConsumesOrAcknowledgesAndPendingWaits() throws Exception {
        PaidBillingClient paid = payStore();
        GSSDK.loadSkuDetail("[\"coin_100\"]", "[\"vip\"]");
        // o1 is a consumable, o2 a subscription and o3 a purchase that is still pending.
        paid.mOwned.add(purchase("o1", "coin_100", Purchase.PurchaseState.PURCHASED, false));
        paid.mOwned.add(purchase("o2", "vip", Purchase.PurchaseState.PURCHASED, false));
        paid.mOwned.add(purchase("o3", "coin_100", Purchase.PurchaseState.PENDING, false));
        // Hands the owned purchases to GSSDK before any of them is confirmed.
        GSSDK.checkPurchase();
        // Puts vip in the acknowledged sku list. coin_100, left out of it, takes the other path
        // the test name refers to.
        GSSDK.TradeManager.setAcknowledgedSku(Collections.singletonList("vip"));
        // Marks where this test's own JS calls begin.
        int before = jsCalls().size();

        GSSDK.confirmPurchase("o1");
        // Each confirmed purchase logs exactly one purchase event of 4.99.
        assertEquals(1, purchaseEvents());
        GSSDK.confirmPurchase("o2");
        assertEquals(2, purchaseEvents());
        // o3 is still pending, so the expected list below holds only the two results for o1 and
        // o2.
        GSSDK.confirmPurchase("o3");
        assertEquals(Arrays.asList("AppProxy.onPurchaseResult('coin_100',true)", "AppProxy.onPurchaseResult('vip',true)"),
                jsCalls().subList(before, jsCalls().size()));
        // A sku that was never loaded has no cached detail.
        assertNull(GSSDK.getSkuDetail("gems"));
    }

    @Test
    public void restoreListsAcknowledgedSkusOfBothTypes() throws Exception {
        PaidBillingClient paid = payStore();
        paid.mOwned.add(purchase("o1", "coin_100", Purchase.PurchaseState.PURCHASED, true));
        paid.mOwned.add(purchase("o2", "vip", Purchase.PurchaseState.PURCHASED, true));
        // o3 is not acknowledged, so only o1 and o2 count toward the restore list.
        paid.mOwned.add(purchase("o3", "coin_100", Purchase.PurchaseState.PURCHASED, false));
        GSSDK.recoverAcknowledgedPurchase();
        // The restore list holds skus, not order ids, here coin_100 then vip.
        assertEquals("AppProxy.onRestoreNonConsumablePurchase('[\"coin_100\",\"vip\"]')", jsCalls().get(jsCalls().size() - 1));
    }
}
