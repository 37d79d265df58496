/*
 * Tests that events, user ids and user properties given to the adapters EventManager registers at
 * startup reach the Firebase and AppsFlyer log tags. The adapter list is read by reflection, and
 * each check reads the ShadowLog messages written since GameTestCase.startApp launched a fresh
 * MainActivity. Default parameters set on the AppsFlyer adapter are merged into its event map, but
 * the Firebase output never carries them.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.velvabex.sdkmanager.event.BaseEventAdapter;
import com.velvabex.sdkmanager.event.EventManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class EventsTest extends GameTestCase {

    @SuppressWarnings("unchecked")
    private static List<BaseEventAdapter> adapters() throws Exception {
        // Reads the private static list with get(null). The cast is unchecked, hence the
        // suppression.
        return (List<BaseEventAdapter>) field(EventManager.class, "mEventAdapters").get(null);
    }

    /**
     * Integers go in with putInt, and any other value is cast to String. A Long, for example,
     * would throw ClassCastException.
     */
    private static Bundle bundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    @Test
    public void eventReachesFirebaseAndAppsFlyerWithDefaults() throws Exception {
        // Relies on registration order, where adapter 0 is the one whose output lands under the
        // AppsFlyer tag.
        BaseEventAdapter appsFlyer = adapters().get(0);
        appsFlyer.setDefaultEventParameters(bundle("channel", "store"));
        // A second call adds a key rather than replacing the first, so both channel and version
        // appear in the line checked below.
        appsFlyer.setDefaultEventParameters(bundle("version", 7));

        Bundle params = bundle("level", 3);
        params.putString("mode", "hard");
        EventManager.sendEvent("level_up", params);

        // Firebase gets only the event's own Bundle, printed in Bundle form.
        assertEquals(Arrays.asList("logEvent level_up {level=3, mode=hard}"), logs("FirebaseAnalytics"));
        // contains rather than equals, because the tag also holds the init and start lines. Keys
        // come out sorted since AppsFlyerLib logs the map through a TreeMap.
        assertTrue(logs("AppsFlyer").contains(
                "logEvent level_up {channel=store, level=3, mode=hard, version=7} context=android.app.Application"));
    }

    @Test
    public void userIdAndPropertiesReachEachService() throws Exception {
        for (BaseEventAdapter adapter : adapters()) {
            adapter.setUserId("u1");
            adapter.setUserproperty("tier", "gold");
        }
        assertEquals(Arrays.asList("setUserId u1", "setUserProperty tier=gold"), logs("FirebaseAnalytics"));
        // The property arrives at AppsFlyer as a one-entry additional-data map.
        assertTrue(logs("AppsFlyer").containsAll(Arrays.asList("setCustomerUserId u1", "setAdditionalData {tier=gold}")));
    }

    @Test
    public void appsFlyerStartsWithDevKeyAndReportsConversion() {
        // init must come before start, with the application as context for init and the activity
        // for start.
        assertEquals(Arrays.asList("init devKey=YOUR_APPSFLYER_DEV_KEY context=android.app.Application",
                "start context=demo.MainActivity"), logs("AppsFlyer").subList(0, 2));
        // AppsFlyerLib.start reports a conversion failure to the listener passed to init, and the
        // app logs that failure under this tag.
        assertEquals(Arrays.asList("error getting conversion data: no attribution server"),
                logs("_[K]_AppsFlyerHelper"));
    }
}
