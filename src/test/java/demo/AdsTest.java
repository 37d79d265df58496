/*
 * Drives the IronSource ad adapter that AdManager creates at activity start, and checks it through
 * its callbacks, its container view and the IronSource log lines. Reward videos must give one
 * result per show, and interstitial and fullscreen ads must reload after each show. Banners must
 * sit at the bottom, hide and retry after 30 seconds. Consent, age, user id, lifecycle and a
 * one-time revenue event are checked too. waitSeconds moves the main looper's clock forward so
 * that delayed reloads run.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.velvabex.ironsourceadapter.BannerAd;
import com.velvabex.ironsourceadapter.FullscreenVideoAd;
import com.velvabex.ironsourceadapter.OfferWallAd;
import com.velvabex.ironsourceadapter.RewardVideoAd;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.ad.base.BaseAdAdapter;
import com.velvabex.sdkmanager.ad.base.BaseBannerAd;
import com.velvabex.sdkmanager.ad.base.BaseRewardVideoAd;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsTest extends GameTestCase {
    /**
     * Each reward result is kept as shown,rewarded,rewardCount, for example true,true,1.
     */
    private final List<String> mResults = new ArrayList<>();
    private final BaseRewardVideoAd.AdListener mListener =
            (shown, rewarded, rewardCount) -> mResults.add(shown + "," + rewarded + "," + rewardCount);

    private static BaseAdAdapter ads() {
        return AdManager.getAdAdapter();
    }

    private static long count(String tag, String message) {
        return Collections.frequency(logs(tag), message);
    }

    /**
     * Runs the main-looper tasks due within the given time on Robolectric's paused clock, so the
     * delayed retries fire with no real waiting.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rewardVideoGivesOneResultPerShow() throws Exception {
        // Two full shows each give exactly one result with one reward, so a result from the first
        // show doesn't leak into the second.
        ads().showRewardVideoAd(mListener);
        ads().showRewardVideoAd(mListener);
        assertEquals(Arrays.asList("true,true,1", "true,true,1"), mResults);

        RewardVideoAd rewardVideoAd = (RewardVideoAd) getField(ads(), "mRewardVideoAd");
        // Sets the listener straight in the base field, so the failure below has a listener
        // without a show call.
        field(BaseRewardVideoAd.class, "mListener").set(rewardVideoAd, mListener);
        // A show failure is expected to report false,false,0.
        rewardVideoAd.onRewardedVideoAdShowFailed(new IronSourceError(2, "no fill"));

        // Clears IronSource's initialised units, so the next show is expected to fail with
        // false,false,0 as well.
        setStatic(IronSource.class, "mInitialisedUnits", null);
        ads().showRewardVideoAd(mListener);
        assertEquals(Arrays.asList("true,true,1", "true,true,1", "false,false,0", "false,false,0"), mResults);
    }

    @Test
    public void interstitialAndFullscreenRunWholeViewsAndReload() {
        ads().showInterstitialAd();
        assertTrue(ads().isFullscreenVideoAdReady());
        ads().showFullscreenVideoAd();
        assertTrue(ads().isFullscreenVideoAdReady());
        // Interstitial and fullscreen share the interstitial unit, which gives two shows. There
        // are three loads: one at start and one reload after each show.
        assertEquals(2, count("IronSource", "showInterstitial"));
        assertEquals(3, count("IronSource", "loadInterstitial ready"));
    }

    @Test
    public void bannerShowsAtBottomHidesAndRetriesAfterFailure() throws Exception {
        BannerAd bannerAd = (BannerAd) getField(ads(), "mBannerAd");
        // The container is read from the base class field that holds the banner's view.
        FrameLayout container = (FrameLayout) field(BaseBannerAd.class, "mAdContainer").get(bannerAd);

        // A zero position and size still put the banner at bottom centre, as the gravity check
        // shows.
        ads().showBannerAd(mActivity, 0, 0, 0, 0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertTrue(container.isAttachedToWindow());
        ads().hideBannerAd();
        assertEquals(View.GONE, container.getVisibility());

        // A load failure empties the container and schedules a new load 30 seconds later. The
        // count is still 1 at 29 seconds and reaches 2 at 30.
        bannerAd.onBannerAdLoadFailed(new IronSourceError(1, "no fill"));
        assertEquals(0, container.getChildCount());
        waitSeconds(29);
        assertEquals(1, count("IronSource", "loadBanner loaded"));
        waitSeconds(1);
        assertEquals(2, count("IronSource", "loadBanner loaded"));
        // Showing the banner after the reload puts the ad view back into the container.
        ads().showBannerAd(mActivity, 0, 0, 0, 0);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialLoadFailureRetriesAfter30Seconds() throws Exception {
        FullscreenVideoAd fullscreenVideoAd = (FullscreenVideoAd) getField(ads(), "mFullscreenVideoAd");
        // The same 30-second retry as the banner: the count stays at 1 load at 29 seconds and
        // reaches 2 at 30.
        fullscreenVideoAd.onInterstitialAdLoadFailed(new IronSourceError(1, "no fill"));
        waitSeconds(29);
        assertEquals(1, count("IronSource", "loadInterstitial ready"));
        waitSeconds(1);
        assertEquals(2, count("IronSource", "loadInterstitial ready"));
    }

    @Test
    public void privacyAgeAndUserIdReachIronSource() {
        ads().setPrivacyPolicyConsent(true);
        ads().setPrivacyPolicyConsent(false);
        ads().setAge(12);
        ads().setAge(13);
        ads().setUserId("u1");
        List<String> log = logs("IronSource");
        // Consent true sets AdMob_TFUA=true and do_not_sell=false, and false flips both. Age 12
        // sets is_child_directed=true and age 13 sets false.
        assertEquals(Arrays.asList("setConsent true", "setMetaData AdMob_TFUA=true", "setMetaData do_not_sell=false",
                "setConsent false", "setMetaData AdMob_TFUA=false", "setMetaData do_not_sell=true",
                "setMetaData is_child_directed=true", "setMetaData is_child_directed=false", "setUserId u1"),
                log.subList(log.size() - 9, log.size()));
    }

    @Test
    public void firstDayRevenueTargetSendsEventOnce() {
        // The target is still 0, so one interstitial is enough to log the event. The second show
        // doesn't log it again.
        ads().showInterstitialAd();
        ads().showInterstitialAd();
        assertEquals(1, count("FirebaseAnalytics", "logEvent AchieveTargetFirstDayRevenue {}"));

        // The stored flag is cleared and the target raised to 0.5, and the count still stays at 1.
        // So the event needs the target reached, not only the flag cleared.
        SDKManager.getMMKV().putBoolean("AchieveTargetFirstDayRevenue", false);
        AdManager.setTargetFirstDayRevenue(0.5);
        ads().showInterstitialAd();
        assertEquals(1, count("FirebaseAnalytics", "logEvent AchieveTargetFirstDayRevenue {}"));
    }

    @Test
    public void pauseAndResumeReachIronSource() {
        // A real pause and resume of the activity has to end with IronSource's onPause and then
        // onResume.
        mController.pause().resume();
        List<String> log = logs("IronSource");
        assertEquals(Arrays.asList("onPause", "onResume"), log.subList(log.size() - 2, log.size()));
    }

    @Test
    public void offerWallLogsItsAnswer() {
        // Turns KLog output on before the offer wall runs, so its debug lines can show.
        SDKManager.enableLog(true);
        OfferWallAd offerWallAd = new OfferWallAd();
        offerWallAd.init();
        offerWallAd.show();
        // The show fails, and that failure is the only OfferWall line.
        assertEquals(Arrays.asList("onOfferwallShowFailed"), logs("OfferWall"));
    }
}
