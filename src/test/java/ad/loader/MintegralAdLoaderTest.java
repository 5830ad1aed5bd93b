/*
 * Tests the Mintegral loader. A loaded banner reports one impression once it becomes the
 * activity's content. An empty unit fails with code 500, and a rewarded load fails with a fixed
 * message.
 */
package ad.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.mbridge.msdk.out.MBBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.torledor.LoadResult;
import mintegral.MintegralAdInfo;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Loads events = new Loads();
    private final MintegralAdLoader loader = MintegralAdLoader.getInstance();

    @Before
    public void listen() {
        loader.interactionListener = events;
    }

    @Test
    public void bannerLoadsAndReportsItsImpressionOnScreen() throws Exception {
        LoadResult result = Loads.load(loader, activity, Loads.info(new MintegralAdInfo(), 1, "unit"));
        // Setting the banner as content attaches it to the window. idle then runs the callbacks
        // that report the impression.
        activity.setContentView((MBBannerView) result.ad.adObject);
        Loads.idle();
        assertArrayEquals(new String[]{"impression"}, events.events.toArray());
    }

    @Test
    public void loadFailsWith500() throws Exception {
        LoadResult noUnit = Loads.load(loader, activity, Loads.info(new MintegralAdInfo(), 1, ""));
        assertNull(noUnit.ad);
        assertEquals(500, noUnit.error.code);
        // A rewarded load (format 4) with a valid unit is expected to fail with this message even
        // though a live activity was passed in.
        assertEquals("current activity is null.", Loads.load(loader, activity, Loads.info(new MintegralAdInfo(), 4, "unit")).error.getMessage());
    }
}
