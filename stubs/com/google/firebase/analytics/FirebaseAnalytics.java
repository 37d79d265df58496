// Stand-in for Firebase Analytics (not the real SDK, which sends to Google's servers): it logs
// each call with what it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

/**
 * Only writes each call to Log.i, with bundle parameters sorted by key; unlike Firebase Analytics,
 * nothing is stored or sent, and the context passed to getInstance is ignored.
 */
public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics mInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FirebaseAnalytics();
        }
        return mInstance;
    }

    public void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + values(params));
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }

    public void setDefaultEventParameters(Bundle parameters) {
        Log.i(TAG, "setDefaultEventParameters " + values(parameters));
    }

    private static TreeMap<String, Object> values(Bundle bundle) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                values.put(key, bundle.get(key));
            }
        }
        return values;
    }
}
