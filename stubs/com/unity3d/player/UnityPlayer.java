package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (not the real engine, which isn't in this app): it logs each message
 * sent to a Unity game object.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
