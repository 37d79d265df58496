/*
 * Hosts a LayaAir game engine in a full-screen activity and wires the SDK layer around it.
 * onCreate registers the activity with JSBridge and runs initSDK, which sets up AppsFlyer, the
 * JavaScript bridge, Google services, the ad config and the SDKManager lifecycle. It then runs
 * initEngine, which builds the engine and makes its view the content. The isLoad flag keeps the
 * pause, resume and destroy callbacks from reaching the engine before it is set up. Activity
 * results and the back key go through the SDK managers.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.velvabex.appsflyerhelper.AppsFlyerHelper;
import com.velvabex.googleservice.GSSDK;
import com.velvabex.sdkmanager.JavaScriptProxy;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.ad.AdModels;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;

public class MainActivity extends Activity {
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is set; initEngine sets the content later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The static reference is set before the SDKs and the engine start, so bridge calls made
        // during their setup can find this activity.
        JSBridge.mMainActivity = this;

        initSDK();
        initEngine();
    }

    private void initSDK() {
        AppsFlyerHelper.setAfDevKey("YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerHelper.init(getApplication());
        AppsFlyerHelper.start(this);
        // Gives JavaScriptProxy ConchJNI::RunJS as its runner, so Java-side SDK code can run
        // JavaScript inside the engine.
        JavaScriptProxy.setJSCodeRunner(ConchJNI::RunJS);
        GSSDK.initWithJavaScript(this);

        AdModels.AdConfig config = new AdModels.AdConfig();
        config.appId = "";//appId
        config.appKey = "YOUR_AD_APP_KEY";//广告key
        config.appSecret = "";//appSecret
        config.splashAdId = "";//闪屏广告位ID
        config.bannerAdId = "";//banner广告位ID
        config.nativeAdId = "";//原生广告位ID
        config.interstitialAdId = "";//插页广告位ID
        config.rewardVideoAdId = "";//激励视频广告位ID
        config.fullscreenVideoAdId = "";//全屏视频广告位ID
        config.enableDebug = false;//不需要调试模式
        // AdManager gets the config only after every field is filled.
        AdManager.setConfig(config);

        //配置日志调试模式
        SDKManager.enableLog(false);

        //使用 SDKManager 设置生命周期回调
        SDKManager.onActivityCreated(this);

        //保存APPID
        SDKManager.getMMKV().putString("APPID", "default");
    }

    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        //全局配置
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        //传入参数设置
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        //参数按照LaunchPreference方式
        mPlugin.game_plugin_init(3);
        // The view is fetched only after game_plugin_init has run with the proxy and options
        // already set.
        setContentView(mPlugin.game_plugin_get_view());
        // Set last, so lifecycle callbacks that arrive before the engine view is in place skip the
        // plugin calls.
        isLoad = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to both SDKManager and GSSDK; the superclass is not called.
        SDKManager.onActivityResult(this, requestCode, resultCode, data);
        GSSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad)
        {
            mPlugin.game_plugin_onPause();
        }
        // SDKManager is told of the pause even when the engine is not loaded.
        SDKManager.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad)
        {
            mPlugin.game_plugin_onResume();
        }
        SDKManager.onActivityResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true return means SDKManager handled the back key, so the default handling that
            // would finish the activity is skipped.
            if (SDKManager.onBackPressed(this)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
