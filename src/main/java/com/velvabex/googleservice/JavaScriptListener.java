/*
 * Turns each Google service callback into a line of JavaScript that calls the matching AppProxy
 * function, then hands that line to JavaScriptProxy.runJSCode. Strings are escaped by escapeJs and
 * placed inside single quotes. Booleans are written as bare true or false. Lists are first turned
 * into JSON with Gson and then passed as one quoted string.
 */
package com.velvabex.googleservice;

import com.google.gson.Gson;
import com.velvabex.sdkmanager.JavaScriptProxy;

import java.util.List;
import java.util.Locale;

public class JavaScriptListener implements GoogleServiceListener {

    // Escapes a value so it stays inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        // A null value stays null, and String.format prints it as the text null, so the JS side
        // receives the string 'null'.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onSignIn() {
        JavaScriptProxy.runJSCode("AppProxy.onSignIn()");
    }

    @Override
    public void onSignInFailed(String errorCode) {
        JavaScriptProxy.runJSCode(String.format(Locale.CHINA, "AppProxy.onSignInFailed('%s')", escapeJs(errorCode)));
    }

    @Override
    public void onSignOut() {
        JavaScriptProxy.runJSCode("AppProxy.onSignOut()");
    }

    @Override
    public void onSaveFile(boolean success) {
        JavaScriptProxy.runJSCode(String.format(Locale.CHINA, "AppProxy.onSaveFile(%s)", success ? "true" : "false"));
    }

    @Override
    public void onLoadSavefile(boolean success, String content) {
        JavaScriptProxy.runJSCode(
                String.format(Locale.CHINA, "AppProxy.onLoadSavefile(%s,'%s')", success ? "true" : "false", escapeJs(content)));
    }

    @Override
    public void onRemoteConfigSynced(boolean success) {
        // The try/catch swallows any exception from the JS handler, including the one raised when
        // AppProxy lacks this function, so a failed call stays silent.
        JavaScriptProxy.runJSCode(
                String.format(Locale.CHINA, "try{AppProxy.onRemoteConfigSynced(%s)}catch{}", success ? "true" : "false"));
    }

    @Override
    public void onGotSkuDetail(boolean success, String content) {
        JavaScriptProxy.runJSCode(
                String.format(Locale.CHINA, "AppProxy.onGotSkuDetail(%s,'%s')", success ? "true" : "false", escapeJs(content)));
    }

    @Override
    public void onPendingOrder(List<String> pendingOrderList) {
        JavaScriptProxy.runJSCode(String.format(Locale.CHINA, "AppProxy.onPendingOrder('%s')", escapeJs(new Gson().toJson(pendingOrderList))));
    }

    @Override
    public void onPurchaseResult(String orderId, boolean success) {
        JavaScriptProxy.runJSCode(String.format(Locale.CHINA, "AppProxy.onPurchaseResult('%s',%s)", escapeJs(orderId), success));
    }

    @Override
    public void onRecoverAcknowledgedPurchase(List<String> acknowledgedOrderList) {
        // The restored orders go to the JS function onRestoreNonConsumablePurchase, whose name
        // differs from this callback's.
        JavaScriptProxy.runJSCode(String.format(Locale.CHINA, "AppProxy.onRestoreNonConsumablePurchase('%s')", escapeJs(new Gson().toJson(acknowledgedOrderList))));
    }
}
