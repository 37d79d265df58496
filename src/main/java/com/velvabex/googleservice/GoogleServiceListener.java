/*
 * Callback contract for the results of the Google service layer: sign-in, saved files, remote
 * config, sku details and purchases. UnityListener implements it by sending each call on to a
 * Unity game object.
 */
package com.velvabex.googleservice;

import java.util.List;

/**
 * The results GSSDK gives the game.
 */
public interface GoogleServiceListener {
    void onSignIn();

    void onSignInFailed(String errorCode);

    void onSignOut();

    void onSaveFile(boolean success);

    void onLoadSavefile(boolean success, String content);

    void onRemoteConfigSynced(boolean success);

    void onGotSkuDetail(boolean success, String content);

    void onPendingOrder(List<String> pendingOrderList);

    void onPurchaseResult(String orderId, boolean success);

    void onRecoverAcknowledgedPurchase(List<String> acknowledgedOrderList);
}
