// Stand-in for the AppsFlyer SDK (not the real SDK): it logs the events and user data it is given.
// There is no attribution server here, so start tells the conversion listener that no conversion
// data could be had.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib mInstance = new AppsFlyerLib();
    private AppsFlyerConversionListener mConversionListener;

    public static AppsFlyerLib getInstance() {
        return mInstance;
    }

    public void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        mConversionListener = conversionListener;
        Log.i(TAG, "init devKey=" + devKey + " context=" + name(context));
    }

    public void start(Context context) {
        Log.i(TAG, "start context=" + name(context));
        if (mConversionListener != null) {
            mConversionListener.onConversionDataFail("no attribution server");
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + new TreeMap<>(eventValues) + " context=" + name(context));
    }

    public void setCustomerUserId(String userId) {
        Log.i(TAG, "setCustomerUserId " + userId);
    }

    public void setAdditionalData(Map<String, Object> customData) {
        Log.i(TAG, "setAdditionalData " + new TreeMap<>(customData));
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
