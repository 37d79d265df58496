/*
 * Sends each analytics event out to the registered adapters, such as GoogleEventAdapter, in the
 * order they were added.
 */
package com.velvabex.sdkmanager.event;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends each analytics event to every adapter added.
 */
public class EventManager {
    private static final List<BaseEventAdapter> mEventAdapters = new ArrayList<>();

    public static synchronized void addEventAdapter(BaseEventAdapter adapter) {
        mEventAdapters.add(adapter);
    }

    /**
     * The lock is held while each adapter runs, so an adapter added meanwhile waits for the send
     * to end. An adapter that throws stops the ones after it.
     */
    public static synchronized void sendEvent(String eventName, Bundle params) {
        for (BaseEventAdapter adapter : mEventAdapters) {
            adapter.sendEvent(eventName, params);
        }
    }
}
