/*
 * Tests the Vungle loader. Rewarded ads come back as VungleAdData whose listener the test fires by
 * hand. A banner reports its impression when set as content. An empty placement fails with code 1.
 */
package ad.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.vungle.warren.VungleBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.vungle.VungleAdData;
import ad.vungle.VungleRequest;
import app.torledor.LoadResult;

@RunWith(RobolectricTestRunner.class)
public class VungleAdLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Loads events = new Loads();
    private final VungleAdLoader loader = VungleAdLoader.getInstance();

    @Before
    public void listen() {
        loader.interactionListener = events;
    }

    @Test
    public void rewardedLoadsItsPlacementAndRelaysThePlayersEvents() throws Exception {
        VungleAdData ad = (VungleAdData) Loads.load(loader, activity, Loads.info(new VungleRequest(), 4, "placement")).ad;
        // The rewarded result holds the placement string itself as its adObject, with adType 2.
        assertEquals("placement", ad.adObject);
        assertEquals(2, ad.adType);
        // These calls stand in for the player's callbacks. Each must reach the interaction
        // listener in the order fired.
        ad.listener.onAdImpression();
        ad.listener.onAdExtraEvent(1);
        ad.listener.onAdExtraEvent(6);
        assertArrayEquals(new String[]{"impression", "event 1", "event 6"}, events.events.toArray());
    }

    @Test
    public void bannerLoadsAndReportsItsImpressionOnScreen() throws Exception {
        LoadResult result = Loads.load(loader, activity, Loads.info(new VungleRequest(), 1, "banner"));
        activity.setContentView((VungleBanner) result.ad.adObject);
        // There is no idle before this check: the impression must already be recorded by the time
        // setContentView returns.
        assertArrayEquals(new String[]{"impression"}, events.events.toArray());
    }

    @Test
    public void loadWithoutPlacementFailsWithTheSdkCode() throws Exception {
        LoadResult result = Loads.load(loader, activity, Loads.info(new VungleRequest(), 2, ""));
        assertNull(result.ad);
        assertEquals(1, result.error.code);
    }
}
