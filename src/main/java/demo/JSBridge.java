package demo;

import android.app.Activity;

public class JSBridge {
    /**
     * The running game activity, set by MainActivity.onCreate before the SDK and engine start.
     */
    public static Activity mMainActivity;
}
