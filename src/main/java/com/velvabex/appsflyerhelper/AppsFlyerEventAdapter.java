/*
 * Forwards the event manager's user id, events and user properties to the AppsFlyer SDK, and
 * merges a stored set of default parameters into every logged event.
 */
package com.velvabex.appsflyerhelper;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.velvabex.sdkmanager.event.BaseEventAdapter;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEventAdapter extends BaseEventAdapter {

    /**
     * Filled by setDefaultEventParameters and read by sendEvent, so its entries apply to every
     * later event.
     */
    private final Map<String, Object> mDefaultEventParameters = new HashMap<>();

    @Override
    public void setUserId(String userId) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    @Override
    public void sendEvent(String eventName, Bundle params) {
        Map<String, Object> eventValues = new HashMap<>();
        // Event parameters
        for (String key : params.keySet()) {
            eventValues.put(key, params.get(key));
        }
        // Default params
        for (String key : mDefaultEventParameters.keySet()) {
            eventValues.put(key, mDefaultEventParameters.get(key));
        }
        // The context is the application that AppsFlyerHelper.init stores, so init must run before
        // events are sent.
        AppsFlyerLib.getInstance().logEvent(AppsFlyerHelper.APPLICATION, eventName, eventValues);
    }

    @Override
    public void setUserproperty(String name, String value) {
        Map<String, Object> userValue = new HashMap<>();
        userValue.put(name, value);
        AppsFlyerLib.getInstance().setAdditionalData(userValue);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle){
        // A key that is already stored is overwritten, and keys are never removed.
        for(String key : bundle.keySet()){
            mDefaultEventParameters.put(key, bundle.get(key));
        }
    }
}
