/*
 * Tests the Pangle loader. It checks the rewarded show events and a banner's impression after
 * AdDisplayHelper renders it into a frame. It also checks two failure codes: 1 from the SDK for an
 * empty unit, and 0 while AdManager.pangleReady is false.
 */
package ad.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.manager.AdManager;
import ads.render.AdDisplayHelper;
import app.torledor.LoadResult;
import pangle.AdRequestConfig;

@RunWith(RobolectricTestRunner.class)
public class PangleAdLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Loads events = new Loads();
    private final PangleAdLoader loader = PangleAdLoader.getInstance();

    @Before
    public void listen() {
        loader.interactionListener = events;
    }

    @Test
    public void rewardedLoadsAndShowReportsRewardAndClose() throws Exception {
        LoadResult result = Loads.load(loader, activity, Loads.info(new AdRequestConfig(), 4, "unit"));
        ((PAGRewardedAd) result.ad.adObject).show(activity);
        Loads.idle();
        assertArrayEquals(new String[]{"impression", "event 1", "event 6"}, events.events.toArray());
    }

    @Test
    public void aBannerRenderedIntoAFrameReportsItsShow() throws Exception {
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        // The banner goes through the app's own render path rather than being added by hand, so
        // the impression depends on renderInView attaching it.
        AdDisplayHelper.renderInView(frame, Loads.load(loader, activity, Loads.info(new AdRequestConfig(), 1, "b-unit")).ad);
        Loads.idle();
        assertArrayEquals(new String[]{"impression"}, events.events.toArray());
    }

    @Test
    public void loadFailsWithTheSdkCodeOrZeroBeforeTheSdkStarts() throws Exception {
        LoadResult noUnit = Loads.load(loader, activity, Loads.info(new AdRequestConfig(), 2, ""));
        assertNull(noUnit.ad);
        assertEquals(1, noUnit.error.code);
        // pangleReady is static and seen by every other test. The finally restores it to true even
        // when the assertion fails, so later loads are unaffected.
        AdManager.pangleReady = false;
        try {
            // With the flag false, even a valid unit gets code 0, not the SDK's 1.
            assertEquals(0, Loads.load(loader, activity, Loads.info(new AdRequestConfig(), 2, "unit")).error.code);
        } finally {
            AdManager.pangleReady = true;
        }
    }
}
