/*
 * Drives GSSDK's sign-in, sign-out, snapshot save and load, remote config sync and Unity init
 * against the running MainActivity. Each test checks the JavaScript calls, or Unity messages, that
 * GSSDK sends back. Interactive sign-in starts SignInHubActivity for a result, and the test feeds
 * that result back through Robolectric. Most checks compare only the tail of jsCalls, because
 * startup runs JavaScript of its own.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.velvabex.googleservice.GSSDK;
import com.velvabex.sdkmanager.ad.AdManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GoogleServicesTest extends GameTestCase {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Fails if signIn did not start SignInHubActivity. Every outcome is returned as RESULT_OK,
     * with success or failure carried in the intent's extras, which
     * GoogleSignInApi.getSignInResultFromIntent reads.
     */
    private void signInWith(Intent result) {
        GSSDK.signIn();
        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(mActivity).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /**
     * Gives the last count calls as a subList view, and throws if fewer were made.
     */
    private static List<String> lastJsCalls(int count) {
        List<String> calls = jsCalls();
        return calls.subList(calls.size() - count, calls.size());
    }

    @Test
    public void signInResultsReachTheGame() {
        // A quote in the message is escaped for the JS string, so "can't reach server" becomes
        // 'can\'t reach server'. A null message gets the fixed default text.
        signInWith(SignInHubActivity.resultForFailure("can't reach server"));
        signInWith(SignInHubActivity.resultForFailure(null));
        signInWith(SignInHubActivity.resultForAccount("player@example.com"));
        // A fourth signIn after the successful one is answered with a failure message instead.
        GSSDK.signIn();
        assertEquals(Arrays.asList("AppProxy.onSignInFailed('can\\'t reach server')", "AppProxy.onSignInFailed('未知错误')",
                "AppProxy.onSignIn()", "AppProxy.onSignInFailed('已登录')"), lastJsCalls(4));
    }

    @Test
    public void silentSignInNeedsAnEarlierSignInAndSignOutEndsSaving() {
        // Sign-out is reported even with no one signed in. Saving while signed out reports false,
        // and silent sign-in fails until an interactive sign-in has succeeded.
        GSSDK.signOut();
        GSSDK.saveFile("data");
        GSSDK.signInSilently();
        signInWith(SignInHubActivity.resultForAccount("player@example.com"));
        GSSDK.signInSilently();
        assertEquals(Arrays.asList("AppProxy.onSignOut()", "AppProxy.onSaveFile(false)",
                "AppProxy.onSignInFailed('静默登录失败，请手动登录')", "AppProxy.onSignIn()", "AppProxy.onSignIn()"),
                lastJsCalls(5));
    }

    @Test
    public void savefileRoundTripsThroughSnapshots() {
        signInWith(SignInHubActivity.resultForAccount("saver@example.com"));
        // Loading before any save gives false with empty content.
        GSSDK.loadSavefile();
        // The quote and newline come back escaped as \' and \n. Loading twice returns the same
        // content, so a load does not consume it.
        GSSDK.saveFile("it's\nsaved");
        GSSDK.loadSavefile();
        GSSDK.loadSavefile();
        assertEquals(Arrays.asList("AppProxy.onLoadSavefile(false,'')", "AppProxy.onSaveFile(true)",
                "AppProxy.onLoadSavefile(true,'it\\'s\\nsaved')", "AppProxy.onLoadSavefile(true,'it\\'s\\nsaved')"),
                lastJsCalls(4));
    }

    @Test
    public void remoteConfigSyncUpdatesValuesOnlyOnSuccess() throws Exception {
        File file = mFolder.newFile("remote-config.json");
        // Every value is a JSON string, and the getRemoteConfig check below shows them typed. "3"
        // becomes 3, "0.5" becomes 0.5 and "true" becomes true, while "abc" stays a string.
        Files.write(file.toPath(),
                "{\"AdTargetRewardVideoTimes\":\"3\",\"TargetFirstDayRevenue\":\"0.5\",\"flag\":\"true\",\"name\":\"abc\"}"
                        .getBytes("UTF-8"));
        System.setProperty("firebase.remoteconfig.file", file.getPath());
        GSSDK.syncRemoteConfig();
        // Counts rather than reading the tail, because other calls can come after this one.
        assertEquals(1, Collections.frequency(jsCalls(), "try{AppProxy.onRemoteConfigSynced(true)}catch{}"));
        assertEquals(3, GSSDK.getAdTargetRewardVideoTimes());
        assertEquals(0.5, AdManager.getTargetFirstDayRevenue(), 0);
        assertEquals("abc", GSSDK.getRemoteString("name"));
        // A key absent from the config reads as 0.
        assertEquals(0, GSSDK.getRemoteLong("missing"));
        assertEquals("{\"AdTargetRewardVideoTimes\":3,\"TargetFirstDayRevenue\":0.5,\"flag\":true,\"name\":\"abc\"}",
                GSSDK.getRemoteConfig());

        // With no file the next sync reports false, and the value 3 from the earlier success is
        // kept.
        System.clearProperty("firebase.remoteconfig.file");
        GSSDK.syncRemoteConfig();
        assertEquals(lastJsCalls(1), Arrays.asList("try{AppProxy.onRemoteConfigSynced(false)}catch{}"));
        assertEquals(3, GSSDK.getAdTargetRewardVideoTimes());
    }

    @Test
    public void unityGetsTheSameResults() throws Exception {
        // Cleared first so that initWithUnity starts from no activity. After that, results go to
        // the Unity tag with a GoogleService prefix, and load results arrive as one JSON object.
        setStatic(GSSDK.class, "INIT_ACTIVITY", null);
        GSSDK.initWithUnity(mActivity);
        GSSDK.signOut();
        GSSDK.loadSavefile();
        assertEquals(Arrays.asList("GoogleService.onRemoteConfigSynced(false)", "GoogleService.onSignOut()",
                "GoogleService.onLoadSavefile({\"success\":false,\"content\":\"\"})"), logs("Unity"));
    }
}
