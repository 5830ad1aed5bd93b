/*
 * Tests AdManager end to end on Robolectric. It covers a placement loading through its sources and
 * rendering, the failure callback when every source fails, and preloading into the cache. It also
 * covers timed auto refresh and its stop, and cache expiry after an hour. Loaders post their SDK
 * work to the main looper, so every wait goes through pump, which idles the looper until a
 * condition holds. Analytics steps are read back from the FirebaseAnalytics log tag.
 */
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
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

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
        // At most 200 passes of about 25 ms, roughly five seconds, before the final assert fails
        // the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> events() {
        // The event name is taken as the second space-separated word of each log message.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg.split(" ")[1]).collect(Collectors.toList());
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
        // No ad view is passed in. The container's first child must then be the AdMob AdView that
        // the mb1 load produced.
        AdDisplayHelper.render(container.getContext(), container, null, loaded.get(), "mb1");
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void placementWhoseSourcesAllFailReachesTheFailureCallback() throws Exception {
        // Placement t1 has a single AdMob banner source with an empty unit, so its only source
        // fails to load.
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
        // A failed placement leaves nothing cached, and the failure is logged as AD_Error.
        assertNull(AdManager.instance.getCachedAd(placement, false));
        assertTrue(events().contains("AD_Error"));
    }

    @Test
    public void preloadCachesThePlacementForTheNextLoadAndEachStepIsLogged() throws Exception {
        AdInfo mb1 = AdPlacementUtil.getAdInfo("mb1");
        // Preloading fills the cache before any listener is registered. The load that follows is
        // expected to come after the logged AD_PreLoaded.
        AdManager.instance.preloadAll(mb1);
        pump(() -> AdManager.instance.getCachedAd(mb1, false) != null);
        AtomicReference<AdData> loaded = new AtomicReference<>();
        AdManager.instance.loadAdAsync(mb1, false, new AdListener() {
            @Override
            public void onAdLoaded(AdInfo info, AdData ad, boolean preload) {
                loaded.set(ad);
            }
        });
        pump(() -> loaded.get() != null);
        List<String> events = events();
        // indexOf finds the first occurrence of each event, so the order checked is preload, then
        // the asked load's start, then loaded. A missing event gives -1 and fails a comparison.
        assertTrue(events.indexOf("AD_PreLoaded") >= 0);
        assertTrue(events.indexOf("AD_PreLoaded") < events.indexOf("AD_StartLoad"));
        assertTrue(events.indexOf("AD_StartLoad") < events.indexOf("AD_Loaded"));
    }

    @Test
    public void autoRefreshReloadsThePlacementEachIntervalUntilStopped() throws Exception {
        AdInfo mb1 = AdPlacementUtil.getAdInfo("mb1");
        AtomicInteger loads = new AtomicInteger();
        AdManager.instance.addListener(mb1, new AdListener() {
            @Override
            public void onAdLoaded(AdInfo info, AdData ad, boolean preload) {
                loads.incrementAndGet();
            }
        });
        // Each tick below moves the looper clock 100 ms, a third of the 300 ms passed here.
        // Reaching three loads therefore takes several ticks spread over pump's passes.
        AdManager.instance.autoRefresh(mb1, 0L, 300L);
        // the refresh timer runs on the looper clock, which the main looper's idling moves on
        Runnable tick = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pump(() -> {
            tick.run();
            return loads.get() >= 3;
        });
        // stop between two refreshes: once the next one is scheduled, the clock stands still until the stop is done
        AdRefreshHandler timer = AdManager.getTimerHandler(AdManager.instance);
        // Refresh messages are keyed by the hash of the placement's pid, so this is how a pending
        // refresh is found.
        int what = mb1.pid.hashCode();
        pump(() -> timer.hasMessages(what));
        // The stop is issued only after a refresh is seen pending. The next pump checks that the
        // pending message was removed.
        AdManager.instance.stopAutoRefresh(mb1);
        pump(() -> !timer.hasMessages(what));
        // a refresh already under way finishes; after it, no load comes
        for (int i = 0; i < 10; i++) {
            tick.run();
            Thread.sleep(25);
        }
        // The count is taken only after ten ticks, so a refresh already under way at the stop can
        // land without failing the test.
        int atStop = loads.get();
        for (int i = 0; i < 10; i++) {
            tick.run();
            Thread.sleep(25);
        }
        assertEquals(atStop, loads.get());
    }

    @Test
    public void cachedAdExpiresAfterTheCacheTime() {
        AdCacheManager cache = AdManager.instance.cacheManager;
        AdInfo source = AdPlacementUtil.getAdInfo("mi1").children.get(0);
        AdData ad = new AdData();
        ad.adObject = new Object();
        ad.info = source;
        // The ad is cached under the source, the first child of placement mi1, not under the
        // placement itself.
        cache.cacheAd(source, ad);
        assertNotNull(cache.getCachedAd(source));
        // Backdates the entry by 3600001 ms, one more than the 3600000 ms cache period asserted
        // below, so the entry now reads as expired.
        cache.cache.get(source).timestamp -= 3600001L;
        assertNull(cache.getCachedAd(source));
        assertEquals(3600000L, AdConfig.getCachePeriodTime());
    }
}
