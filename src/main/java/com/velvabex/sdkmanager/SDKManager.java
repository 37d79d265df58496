package com.velvabex.sdkmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.velvabex.sdkmanager.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the host activity's lifecycle on to the SDK parts that registered for it.
 */
public class SDKManager {
    private static final List<ActivityListener> mActivityListeners = new ArrayList<>();
    static boolean mLogEnabled = false;

    public interface ActivityListener {
        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

        void onPause(Activity activity);

        void onResume(Activity activity);
    }

    public static void enableLog(boolean enable) {
        mLogEnabled = enable;
    }

    /**
     * Readies MMKV at once. The ads start once the main looper is free again, that is after the
     * host has set its content view, which would otherwise remove the banner's container.
     */
    public static void onActivityCreated(Activity activity) {
        MMKV.initialize(activity);
        new Handler(Looper.getMainLooper()).post(() -> AdManager.init(activity));
    }

    public static MMKV getMMKV() {
        return MMKV.defaultMMKV();
    }

    public static synchronized void registActivityListener(ActivityListener listener) {
        mActivityListeners.add(listener);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityListener listener : listeners()) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onActivityPause(Activity activity) {
        for (ActivityListener listener : listeners()) {
            listener.onPause(activity);
        }
    }

    public static void onActivityResume(Activity activity) {
        for (ActivityListener listener : listeners()) {
            listener.onResume(activity);
        }
    }

    /**
     * No SDK part claims Back, so the host handles it.
     */
    public static boolean onBackPressed(Activity activity) {
        return false;
    }

    private static synchronized List<ActivityListener> listeners() {
        return new ArrayList<>(mActivityListeners);
    }
}
