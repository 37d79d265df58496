/*
 * Sets up the AppsFlyer SDK in three steps. setAfDevKey stores the dev key and registers an
 * AppsFlyerEventAdapter with EventManager; init stores the application and initializes the SDK
 * with that key and a conversion listener; start begins tracking. The key and the application are
 * static state, and init reads the key when it is called, so setAfDevKey must come before init.
 * The conversion and attribution callbacks only write what they receive to the debug log.
 */
package com.velvabex.appsflyerhelper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.velvabex.sdkmanager.event.EventManager;

import java.util.Map;

public class AppsFlyerHelper {
    private static final String TAG = "_[K]_AppsFlyerHelper";
    private static String AF_DEV_KEY = "";
    /**
     * AppsFlyerEventAdapter reads this as the context for logEvent, and it stays null until init
     * runs.
     */
    protected static Application APPLICATION;

    public static void setAfDevKey(String afDevKey) {
        AF_DEV_KEY = afDevKey;
        EventManager.addEventAdapter(new AppsFlyerEventAdapter());
    }

    public static void init(Application application) {
        APPLICATION = application;
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, application);
    }

    public static void start(Context context) {
        AppsFlyerLib.getInstance().start(context);
    }
}
