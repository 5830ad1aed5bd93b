package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ad.error.AdError;
import ad.listener.AdListener;
import ad.model.AdData;
import ad.model.AdInfo;
import admob.AdmobAdInfo;
import ads.render.AdDisplayHelper;
import app.util.AdPlacementUtil;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** Runs the main looper, which the loaders post their SDK work to, until the condition holds. */
    public static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void placementLoadsThroughItsSourceReachesTheListenerAndRenders() throws Exception {
        AtomicReference<AdData> loaded = new AtomicReference<>();
        AdManager.instance.loadAdAsync(AdPlacementUtil.getAdInfo("mb1"), false, new AdListener() {
            @Override
            public void onAdLoaded(AdInfo info, AdData ad, boolean preload) {
                loaded.set(ad);
            }
        });
        pump(() -> loaded.get() != null);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        AdDisplayHelper.render(container.getContext(), container, null, loaded.get(), "mb1");
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void placementWhoseSourcesAllFailReachesTheFailureCallback() throws Exception {
        AdInfo placement = AdInfo.create("t1", "t1");
        AdInfo source = new AdmobAdInfo();
        source.pid = "t1";
        source.format = 1;
        source.unitId = "";
        placement.children.add(source);
        placement.waitTime = 5000;
        AtomicReference<AdError> failed = new AtomicReference<>();
        AdManager.instance.loadAdAsync(placement, false, new AdListener() {
            @Override
            public void onAdLoadFailed(AdInfo info, boolean preload, AdError error) {
                failed.set(error);
            }
        });
        pump(() -> failed.get() != null);
        assertNull(AdManager.instance.getCachedAd(placement, false));
    }

    @Test
    public void cachedAdExpiresAfterTheCacheTime() {
        AdCacheManager cache = AdManager.instance.loader;
        AdInfo source = AdPlacementUtil.getAdInfo("mi1").children.get(0);
        AdData ad = new AdData();
        ad.adObject = new Object();
        ad.info = source;
        cache.cacheAd(source, ad);
        assertNotNull(cache.getCachedAd(source));
        cache.cache.get(source).timestamp -= 3600001L;
        assertNull(cache.getCachedAd(source));
        assertEquals(3600000L, AdConfig.getCachePeriodTime());
    }
}
