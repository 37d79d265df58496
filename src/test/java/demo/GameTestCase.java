/*
 * Base class for Robolectric tests that puts the SDK classes back to a known state and launches
 * the app before each test. startApp resets static fields of GSSDK, its nested TradeManager,
 * EventManager, SDKManager and AdManager. It then builds MainActivity and drains the main looper,
 * so startup work has run before any test body. Subclasses call SDK entry points and assert on log
 * messages through logs and jsCalls, using field and setStatic for reflective access to private
 * state.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvabex.googleservice.GSSDK;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.event.EventManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Starts MainActivity as the app does, after clearing the statics that Robolectric keeps from the
 * tests before. The stand-ins log what reaches them; the tests read that log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    protected ActivityController<MainActivity> mController;
    protected MainActivity mActivity;

    @Before
    public void startApp() throws Exception {
        // The reset must come before buildActivity, because startup reads and fills these fields.
        setStatic(GSSDK.class, "INIT_ACTIVITY", null);
        setStatic(GSSDK.class, "mGoogleSignInAccount", null);
        setStatic(GSSDK.class, "mSnapshotsClient", null);
        setStatic(GSSDK.class, "mAdTargetRewardVideoTimes", 0L);
        // A nested class is loaded by its binary name, with a $, so no compile-time access to it
        // is needed.
        Class<?> trade = Class.forName("com.velvabex.googleservice.GSSDK$TradeManager");
        // Each of these is emptied in place if it holds a collection or map, and set to null
        // otherwise.
        for (String name : new String[]{"mSkus", "mPurchases", "mAcknowledgedSku"}) {
            setStatic(trade, name, null);
        }
        setStatic(EventManager.class, "mEventAdapters", null);
        setStatic(SDKManager.class, "mActivityListeners", null);
        AdManager.setTargetFirstDayRevenue(0);
        // Without the property, remote config sync has no file to read unless a test sets one.
        System.clearProperty("firebase.remoteconfig.file");

        // setup() drives the activity through create, start, resume and visible.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        // Runs the tasks posted to the main looper, so asynchronous startup callbacks finish
        // first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets a static field; a collection or map is emptied instead.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = field(type, name);
        Object current = field.get(null);
        // Clearing keeps the instance that other code may hold. A field that is null, or holds
        // neither a collection nor a map, is overwritten instead.
        if (current instanceof Collection) {
            ((Collection<?>) current).clear();
        } else if (current instanceof Map) {
            ((Map<?, ?>) current).clear();
        } else {
            // A static final field reaching this branch makes Field.set throw
            // IllegalAccessException.
            field.set(null, value);
        }
    }

    /**
     * Looks only at the runtime class's own fields, so an inherited field throws
     * NoSuchFieldException.
     */
    protected static Object getField(Object target, String name) throws Exception {
        return field(target.getClass(), name).get(target);
    }

    /**
     * The field declared by the type, opened for reading and writing.
     */
    protected static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Gives only the message text, in logging order, as a new list each call. A tag with nothing
     * logged gives an empty list.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The JavaScript that reached the engine, in order.
     */
    protected static List<String> jsCalls() {
        List<String> calls = new ArrayList<>();
        for (String message : logs("ConchJNI")) {
            // Strips the prefix by length without checking it, so "RunJS AppProxy.onSignIn()"
            // becomes "AppProxy.onSignIn()".
            calls.add(message.substring("RunJS ".length()));
        }
        return calls;
    }
}
