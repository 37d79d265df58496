package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's native bridge (not the real engine, which has no script
 * runtime here): it logs the JavaScript it is asked to run.
 */
public class ConchJNI {
    public static void RunJS(String code) {
        Log.i("ConchJNI", "RunJS " + code);
    }
}
