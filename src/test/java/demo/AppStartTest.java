/*
 * Checks app start and lifecycle wiring. At start it checks the window flags, the LayaAir engine's
 * start sequence and view, JSBridge's activity, the stored APPID, KLog's switch and the JavaScript
 * runner. Across the lifecycle it checks the order in which pause, resume, result, Back and
 * destroy reach the engine and the registered SDK listeners. Engine and JS calls are read back
 * from the logs and jsCalls kept by GameTestCase.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velvabex.sdkmanager.JavaScriptProxy;
import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.SDKManager;

import layaair.game.IMarket.IPlugin;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppStartTest extends GameTestCase {

    @Test
    public void startBringsUpEngineAndSdk() throws Exception {
        Window window = mActivity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The first four engine lines are the runtime proxy class, then each option as it is set,
        // then init with both options.
        assertEquals(Arrays.asList("runtime proxy demo.RuntimeProxy", "option localize=true",
                "option gameUrl=http://stand.alone.version/index.js",
                "init 3 options {localize=true, gameUrl=http://stand.alone.version/index.js}"),
                logs("LayaEngine").subList(0, 4));
        IPlugin plugin = (IPlugin) getField(mActivity, "mPlugin");
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // The engine's view has to be the first child of the content root.
        assertSame(plugin.game_plugin_get_view(), content.getChildAt(0));
        assertSame(mActivity, JSBridge.mMainActivity);
        assertEquals("default", SDKManager.getMMKV().getString("APPID", null));
        Log.i("AppStart", "no title, full screen; JSBridge.mMainActivity=" + JSBridge.mMainActivity
                + "; MMKV APPID=" + SDKManager.getMMKV().getString("APPID", null));

        // Before enableLog(true) the first Probe line is dropped, so only "shown 2" is logged. The
        // flag is static and stays on for later code in the same run.
        KLog.d("Probe", "silent %d", 1);
        SDKManager.enableLog(true);
        KLog.d("Probe", "shown %d", 2);
        assertEquals(Arrays.asList("shown 2"), logs("Probe"));

        // The runner installed at start records the code where jsCalls can read it.
        JavaScriptProxy.runJSCode("AppProxy.ping()");
        assertTrue(jsCalls().contains("AppProxy.ping()"));
    }

    @Test
    public void lifecycleReachesEngineThenListeners() {
        List<String> calls = new ArrayList<>();
        // Each callback records the engine's newest log line at the moment it runs, which shows
        // the engine gets pause and resume before the SDK listeners.
        SDKManager.registActivityListener(new SDKManager.ActivityListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                calls.add("result " + requestCode);
            }

            @Override
            public void onPause(Activity activity) {
                calls.add("pause after engine " + lastEngineCall());
            }

            @Override
            public void onResume(Activity activity) {
                calls.add("resume after engine " + lastEngineCall());
            }
        });
        // Logging is turned on before the result, so the GSSDK line checked below can be written.
        SDKManager.enableLog(true);

        mController.pause().resume();
        mActivity.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("pause after engine pause", "resume after engine resume", "result 7"), calls);
        // The -1 in the line is the value of Activity.RESULT_OK.
        assertTrue(logs("GSSDK").contains("OnActivityResult: 7 -1"));

        // SDKManager.onBackPressed claims nothing, and a full down-and-up Back press ends with the
        // activity finishing.
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(mActivity.isFinishing());

        // Finishing alone doesn't destroy the engine; only destroying the activity logs destroy.
        assertFalse(logs("LayaEngine").contains("destroy"));
        mController.pause().stop().destroy();
        assertEquals("destroy", lastEngineCall());
    }

    /**
     * Returns the newest LayaEngine line, and throws if there is none.
     */
    private static String lastEngineCall() {
        List<String> engineCalls = logs("LayaEngine");
        return engineCalls.get(engineCalls.size() - 1);
    }
}
