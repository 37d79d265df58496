/*
 * Turns each GoogleServiceListener callback into one UnitySendMessage call, so the Unity side gets
 * every result as a single string argument. Callbacks without data send an empty string and
 * booleans go as "true" or "false". Lists go as JSON arrays, and two-value results go as a JSON
 * object that pair builds.
 */
package com.velvabex.googleservice;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends each result to the Unity game object GAME_OBJECT, to the method of the callback's name.
 * The message is one string: a single value as it is, lists and value pairs as JSON.
 */
public class UnityListener implements GoogleServiceListener {
    public static final String GAME_OBJECT = "GoogleService";

    private static void send(String method, String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
    }

    /**
     * A LinkedHashMap keeps the keys in the order given, so pair("orderId", "o1", "success", true)
     * gives {"orderId":"o1","success":true}. Gson's default settings leave out null values, so a
     * null content yields only {"success":false}.
     */
    private static String pair(String firstName, Object first, String secondName, Object second) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(firstName, first);
        map.put(secondName, second);
        return new Gson().toJson(map);
    }

    @Override
    public void onSignIn() {
        send("onSignIn", "");
    }

    @Override
    public void onSignInFailed(String errorCode) {
        send("onSignInFailed", errorCode);
    }

    @Override
    public void onSignOut() {
        send("onSignOut", "");
    }

    @Override
    public void onSaveFile(boolean success) {
        send("onSaveFile", String.valueOf(success));
    }

    @Override
    public void onLoadSavefile(boolean success, String content) {
        send("onLoadSavefile", pair("success", success, "content", content));
    }

    @Override
    public void onRemoteConfigSynced(boolean success) {
        send("onRemoteConfigSynced", String.valueOf(success));
    }

    @Override
    public void onGotSkuDetail(boolean success, String content) {
        send("onGotSkuDetail", pair("success", success, "content", content));
    }

    @Override
    public void onPendingOrder(List<String> pendingOrderList) {
        // Gson writes a null list as the text null and an empty list as [].
        send("onPendingOrder", new Gson().toJson(pendingOrderList));
    }

    @Override
    public void onPurchaseResult(String orderId, boolean success) {
        send("onPurchaseResult", pair("orderId", orderId, "success", success));
    }

    @Override
    public void onRecoverAcknowledgedPurchase(List<String> acknowledgedOrderList) {
        send("onRecoverAcknowledgedPurchase", new Gson().toJson(acknowledgedOrderList));
    }
}
