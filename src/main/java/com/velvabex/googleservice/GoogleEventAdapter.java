package com.velvabex.googleservice;

import android.os.Bundle;

import com.velvabex.sdkmanager.event.BaseEventAdapter;

/**
 * Sends events to Firebase Analytics. The instance is taken from GSSDK on each call, since this
 * adapter is created before GSSDK sets it.
 */
public class GoogleEventAdapter extends BaseEventAdapter {

    @Override
    public void setUserId(String userId) {
        GSSDK.getFirebaseAnalytics().setUserId(userId);
    }

    @Override
    public void sendEvent(String eventName, Bundle params) {
        GSSDK.getFirebaseAnalytics().logEvent(eventName, params);
    }

    @Override
    public void setUserproperty(String name, String value) {
        GSSDK.getFirebaseAnalytics().setUserProperty(name, value);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle) {
        GSSDK.getFirebaseAnalytics().setDefaultEventParameters(bundle);
    }
}
