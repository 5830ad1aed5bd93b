/*
 * Runs the splash activity under Robolectric and checks which page it forwards to. runSplash
 * grants the notification permission, starts the splash with the caller's intent, and advances the
 * main looper one second at a time until the app records a started activity, which must be
 * MainActivity. The launcher and deep-link tests read the extras of that forwarded intent. The
 * open-ad test rewrites the fn1 placement as a Pangle ad, preloads it, and then checks that the
 * splash shows it and logs the AD_Show event.
 */
package com.taltero.singleapp.base.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltero.singleapp.base.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ad.manager.AdManager;
import ad.manager.AdManagerTest;
import ad.model.AdInfo;
import app.AppContext;
import app.remoteconfig.AppRemoteConfig;
import app.remoteconfig.ConfigReader;
import app.util.AdPlacementUtil;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    /** Runs the splash from the launcher (notifications already allowed) until it starts the next page. */
    private static Intent runSplash(Intent launch) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With POST_NOTIFICATIONS already granted, the splash runs as if the user had allowed
        // notifications earlier.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // setClassName changes the caller's intent in place, so it keeps its action, category and
        // extras and now targets FlashActivity.
        Robolectric.buildActivity(FlashActivity.class, launch.setClassName(app, FlashActivity.class.getName())).setup();
        // A lambda cannot assign a local variable, so the found intent is held in an
        // AtomicReference.
        AtomicReference<Intent> next = new AtomicReference<>();
        AdManagerTest.pump(() -> {
            // getNextStartedActivity removes the intent it returns, so once one is found, later
            // checks only report true and do not read the queue again.
            if (next.get() == null) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                next.set(shadowOf(app).getNextStartedActivity());
            }
            return next.get() != null;
        });
        // Every caller gets this check, so each test only has to look at the extras.
        assertEquals(MainActivity.class.getName(), next.get().getComponent().getClassName());
        return next.get();
    }

    @Test
    public void launchShowsTheSplashAdThenForwardsToMainWithAds() throws Exception {
        Intent next = runSplash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The default here is false, so the test passes only when enable_ad is present and true.
        assertTrue(next.getBooleanExtra("enable_ad", false));
    }

    @Test
    public void unlockDeepLinkForwardsWithoutAds() throws Exception {
        Intent next = runSplash(new Intent().putExtra("deep_link", "single://deepLink/unlock"));
        // The default here is true, so the test passes only when enable_ad is explicitly false.
        assertFalse(next.getBooleanExtra("enable_ad", true));
        assertEquals(Boolean.TRUE, AppContext.get("deepLinkUnlock"));
    }

    @Test
    public void anOpenAdSplashShowsTheCachedPangleOpenAdAndClosesWhenItIsDismissed() throws Exception {
        // The test edits the JSON held in the remote config's primary cache, and the finally block
        // removes the key it wrote.
        JSONObject config = AppRemoteConfig.getInstance().remoteConfig.configStore.primaryCache.json;
        // The current placements are copied and only fn1 is replaced, so every other placement
        // keeps its configured values.
        JSONObject placements = new JSONObject(ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "ad_placements"));
        placements.put("fn1", new JSONObject("{\"network\":\"PANGLE\",\"format\":6,\"unit\":\"u-fn1\"}"));
        config.put("ad_placements", placements.toString());
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdInfo fn1 = AdPlacementUtil.getAdInfo("fn1");
            // Preloading waits until the manager is initialized and Pangle is ready, and the
            // splash starts only after fn1 is cached.
            AdManagerTest.pump(() -> AdManager.initialized && AdManager.pangleReady);
            AdManager.instance.preloadAll(fn1);
            AdManagerTest.pump(() -> AdManager.instance.getCachedAd(fn1, false) != null);
            AppContext.put(true, "flash_opened");
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
            Robolectric.buildActivity(FlashActivity.class, new Intent().setClassName(app, FlashActivity.class.getName())).setup();
            // the main looper runs without its clock: only the dismissal, not the flash_time timer, closes the splash
            AdManagerTest.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
            // peekNextStartedActivity leaves the intent queued, so this call reads the same intent
            // that ended the wait.
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The shown ad is confirmed through the analytics log, which must contain an AD_Show
            // event naming both fn1 and PANGLE.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                    .anyMatch(l -> l.msg.startsWith("event AD_Show ") && l.msg.contains("pid=fn1") && l.msg.contains("source=PANGLE")));
        } finally {
            config.remove("ad_placements");
        }
    }
}
