/*
 * Drives the AdMob loader through Loads, which blocks on loadAd and records every event the loader
 * sends to its interaction listener. The tests check which SDK object each format yields: 1
 * banner, 3 native, 4 rewarded, 6 app open. They check the events an interstitial or rewarded show
 * produces, and that an empty unit fails with the SDK's code.
 */
package ad.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import admob.AdmobAdInfo;
import app.torledor.LoadResult;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Loads events = new Loads();
    private final AdmobAdLoader loader = AdmobAdLoader.getInstance();

    @Before
    public void listen() {
        loader.interactionListener = events;
    }

    @Test
    public void rewardedLoadsAndShowGrantsTheRewardOnceThenCloses() throws Exception {
        LoadResult result = Loads.load(loader, context, Loads.info(new AdmobAdInfo(), 4, "unit"));
        RewardedAd ad = (RewardedAd) result.ad.adObject;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same ad is shown twice. The expected list has event 1 once, before the first
        // impression, and event 6 after each impression, so event 1 is not repeated on the second
        // show.
        ad.show(activity, new AdmobPaidRewardListener(result.ad));
        ad.show(activity, new AdmobPaidRewardListener(result.ad));
        Loads.idle();
        assertArrayEquals(new String[]{"event 1", "impression", "event 6", "impression", "event 6"}, events.events.toArray());
    }

    @Test
    public void interstitialShowReportsImpressionCloseAndRevenue() throws Exception {
        LoadResult result = Loads.load(loader, context, Loads.info(new AdmobAdInfo(), 2, "unit"));
        ((InterstitialAd) result.ad.adObject).show(Robolectric.buildActivity(Activity.class).setup().get());
        Loads.idle();
        assertArrayEquals(new String[]{"impression", "event 9"}, events.events.toArray());
        // Revenue is checked through the FirebaseAnalytics log lines Robolectric captures, not
        // through the listener.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Taichi_Impression_Revenue")));
    }

    @Test
    public void bannerNativeAndAppOpenLoad() throws Exception {
        assertTrue(Loads.load(loader, context, Loads.info(new AdmobAdInfo(), 1, "unit")).ad.adObject instanceof AdView);
        assertTrue(Loads.load(loader, context, Loads.info(new AdmobAdInfo(), 3, "unit")).ad.adObject instanceof NativeAd);
        assertTrue(Loads.load(loader, context, Loads.info(new AdmobAdInfo(), 6, "unit")).ad.adObject instanceof AppOpenAd);
    }

    @Test
    public void loadWithoutUnitFailsWithTheSdkCode() throws Exception {
        // An empty unit id makes the SDK fail the load. The result carries no ad and the SDK's
        // code 1.
        LoadResult result = Loads.load(loader, context, Loads.info(new AdmobAdInfo(), 4, ""));
        assertNull(result.ad);
        assertEquals(1, result.error.code);
    }
}
