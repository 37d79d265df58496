package com.velvabex.sdkmanager;

import android.util.Log;

/**
 * Debug log of the SDK, written only while SDKManager.enableLog(true) is in force.
 */
public class KLog {
    /**
     * The tag may be any object; its string form is used. Without args the message is taken as it
     * is, so a '%' in it needs no escaping.
     */
    public static void d(Object tag, String format, Object... args) {
        if (SDKManager.mLogEnabled) {
            Log.d(String.valueOf(tag), args.length == 0 ? format : String.format(format, args));
        }
    }
}
