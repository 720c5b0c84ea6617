/*
 * Robolectric tests of three ad flows: a native ad preloaded into NativeAdCache and taken by
 * ResultAcitvity, the home tab's interstitial shown after a function was opened, and the reward
 * video page that sets wechat_unlocked only once the reward is verified. Each test starts from an
 * initialized mediation SDK and a cleared NativeAdCache singleton, and moves the main looper's
 * clock by hand so posted callbacks run.
 */
package ad.gromore.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.main.home.FragmentHome;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.screen.wechatclean.RewardVideoPage;
import com.telvorix.wifi.utils.Config;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.main.module.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdsTest {

    private static final String SLOT = "YOUR_AD_SLOT_ID";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle(Duration time) {
        // Runs the main-looper tasks due within the given time by advancing the paused clock; 100
        // ms lets SDK callbacks and view setup go through.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The stand-in's ad placeholders over the activity's content whose text starts with prefix. */
    private static int covers(Activity activity, String prefix) {
        // Only direct children of android.R.id.content are counted, so an overlay nested deeper
        // would not be seen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView
                    && ((TextView) content.getChildAt(i)).getText().toString().startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    private static ActivityController<ResultAcitvity> openResult() {
        // Opens the result screen as after a junk-files function, set up through resume, then lets
        // 100 ms of callbacks run.
        Intent intent = new Intent(app(), ResultAcitvity.class).putExtra(BaseActivity.DATA_OPEN_FUNCTION, Config.FUNCTION.JUNK_FILES.id);
        ActivityController<ResultAcitvity> result = Robolectric.buildActivity(ResultAcitvity.class, intent).setup();
        idle(Duration.ofMillis(100));
        return result;
    }

    @Before
    public void sdkReady() {
        TTMediationAdSdk.initialize(app(), null);
        NativeAdCache.instance = null;
    }

    @Test
    public void aPreloadedNativeAdIsRenderedFromTheCacheForFiveMinutesThenLoadedAnew() {
        NativeAdCache cache = NativeAdCache.getInstance();
        // Preloads an ad for SLOT; after 100 ms the cache holds an entry whose nativeAd is kept to
        // compare with what the screen shows.
        cache.loadNativeAd(app(), SLOT, 900);
        idle(Duration.ofMillis(100));
        TTNativeAd preloaded = cache.cachedAds.get(SLOT).nativeAd;

        ActivityController<ResultAcitvity> first = openResult();
        // The result screen takes the very preloaded ad, and taking it empties the cache.
        assertSame(preloaded, first.get().nativeAd.nativeAd);
        assertTrue(cache.cachedAds.isEmpty());
        TextView title = first.get().nativeAdContainer.findViewById(R.id.native_ad_title);
        assertEquals(preloaded.getTitle(), title.getText().toString());
        first.pause().stop().destroy();

        cache.loadNativeAd(app(), SLOT, 900);
        idle(Duration.ofMillis(100));
        TTNativeAd stale = cache.cachedAds.get(SLOT).nativeAd;
        // Backdating loadTime by 5 × 60 × 1000 = 300000 ms makes the entry five minutes old, the
        // age at which the test expects it no longer to be served.
        cache.cachedAds.get(SLOT).loadTime -= 5 * 60 * 1000;

        ResultAcitvity second = openResult().get();
        assertNotNull(second.nativeAd.nativeAd);
        // The old entry is dropped and a different ad is loaded, yet the title view is still
        // rendered.
        assertNotSame(stale, second.nativeAd.nativeAd);
        assertFalse(cache.cachedAds.containsKey(SLOT));
        assertNotNull(second.nativeAdContainer.findViewById(R.id.native_ad_title));
    }

    @Test
    public void theHomeInterstitialShowsOnceOnTheResumeAfterAFunctionWasOpened() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FragmentHome.wifiPermissions);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(Duration.ofMillis(100));
        FragmentHome home = (FragmentHome) main.get().pagerAdapter.getItem(0);
        // The interstitial is loaded during setup, but a plain pause and resume with no function
        // opened must not show it.
        assertTrue(home.interstitialAd.adLoaded);
        main.pause().resume();
        idle(Duration.ofMillis(100));
        assertEquals(0, covers(main.get(), "Ad placeholder: interstitial"));

        // Tapping the first horizontal item opens a function; returning through stop, restart and
        // resume is the resume that should show the interstitial once.
        home.rcvHorizontal.findViewHolderForAdapterPosition(0).itemView.performClick();
        main.pause().stop().restart().resume();
        idle(Duration.ofMillis(100));
        assertEquals(1, covers(main.get(), "Ad placeholder: interstitial"));

        // After it is closed, a further return shows none, so each opened function yields one
        // show.
        home.interstitialAd.interstitialAd.close();
        main.pause().stop().restart().resume();
        idle(Duration.ofMillis(100));
        assertEquals(0, covers(main.get(), "Ad placeholder: interstitial"));
    }

    @Test
    public void theRewardPageShowsItsVideoAndUnlocksOnlyOnAVerifiedReward() {
        ActivityController<RewardVideoPage> controller = Robolectric.buildActivity(RewardVideoPage.class).setup();
        idle(Duration.ofMillis(100));
        RewardVideoPage page = controller.get();
        assertTrue(page.rewardAdReady);
        // The video shows at once, while unlocking waits for verifyReward rather than for the
        // video being shown.
        assertEquals(1, covers(page, "Ad placeholder: reward video"));
        assertFalse(AppSettings.preferences.getBoolean("wechat_unlocked", false));

        page.adLoader.rewardAd.verifyReward();
        assertTrue(AppSettings.preferences.getBoolean("wechat_unlocked", false));
        page.adLoader.rewardAd.close();
        assertTrue(page.isFinishing());
    }
}
