package com.velvabex.sdkmanager.event;

import android.os.Bundle;

/**
 * An analytics service that EventManager hands events to.
 */
public abstract class BaseEventAdapter {
    public abstract void setUserId(String userId);

    public abstract void sendEvent(String eventName, Bundle params);

    public abstract void setUserproperty(String name, String value);

    public abstract void setDefaultEventParameters(Bundle bundle);
}
