/*
 * Tests the AppLovin MAX loader on a live Robolectric activity. It checks a rewarded ad's show
 * events and the error codes for an empty unit and for an application context. It also checks that
 * a banner reloads only while it is in a window. Each test points the singleton loader's listener
 * at a fresh recorder.
 */
package ad.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.max.AdRequest;
import app.torledor.LoadResult;

@RunWith(RobolectricTestRunner.class)
public class MaxAdLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Loads events = new Loads();
    private final MaxAdLoader loader = MaxAdLoader.getInstance();

    @Before
    public void listen() {
        loader.interactionListener = events;
    }

    @Test
    public void rewardedLoadsAndShowReportsRewardAndClose() throws Exception {
        LoadResult result = Loads.load(loader, activity, Loads.info(new AdRequest(), 4, "unit"));
        ((MaxRewardedAd) result.ad.adObject).showAd();
        Loads.idle();
        // Here impression comes first, whereas the AdMob rewarded test expects event 1 before it.
        assertArrayEquals(new String[]{"impression", "event 1", "event 6"}, events.events.toArray());
    }

    @Test
    public void loadFailsWithTheSdkCodeOrFiftyWithoutAnActivity() throws Exception {
        LoadResult noUnit = Loads.load(loader, activity, Loads.info(new AdRequest(), 2, ""));
        assertNull(noUnit.ad);
        assertEquals(1, noUnit.error.code);
        // Same kind of request with a valid unit, but given the application context instead of an
        // activity. The expected code is 50 rather than the SDK's.
        LoadResult noActivity = Loads.load(loader, RuntimeEnvironment.getApplication(), Loads.info(new AdRequest(), 2, "unit"));
        assertEquals(50, noActivity.error.code);
    }

    @Test
    public void bannerRefreshesOnlyWhileAttached() throws Exception {
        MaxAdView banner = (MaxAdView) Loads.load(loader, activity, Loads.info(new AdRequest(), 1, "unit")).ad.adObject;
        // A one-element array lets the lambda count. The proxy answers every listener method with
        // null and counts only onAdLoaded.
        int[] refreshes = {0};
        banner.setListener((MaxAdViewAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MaxAdViewAdListener.class}, (proxy, method, args) -> {
                    refreshes[0] += method.getName().equals("onAdLoaded") ? 1 : 0;
                    return null;
                }));
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        screen.addView(banner);
        // Ten seconds of looper time while attached are expected to give exactly one load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, refreshes[0]);
        screen.removeView(banner);
        // Thirty more seconds after detaching bring no further load, showing that refresh stops
        // while the view is off screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, refreshes[0]);
    }
}
