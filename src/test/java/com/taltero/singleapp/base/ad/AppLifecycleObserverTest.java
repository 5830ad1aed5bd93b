package com.taltero.singleapp.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.taltero.singleapp.base.flash.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.manager.AdManager;
import ad.manager.AdManagerTest;
import ad.model.AdInfo;
import app.remoteconfig.AppRemoteConfig;
import app.util.AdPlacementUtil;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleObserverTest {
    /** Sends the app to the background and brings it back (the process lifecycle reports a stop after its delay). */
    private static void leaveAndReturn(ActivityController<Activity> page) {
        page.pause().stop();
        // One second outlasts the delay with which the process lifecycle posts its stop, so the
        // app counts as backgrounded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.restart().resume();
        // Runs what the restart and resume posted, including any open-ad start.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReturnAfterTheOpenAdIntervalShowsTheCachedOpenAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's startup provider (as Launch starts it) ties the process lifecycle to the activities
        Robolectric.setupContentProvider(InitializationProvider.class, "com.taltero.singleapp.samoyed.androidx-startup");
        AdInfo fn1 = AdPlacementUtil.getAdInfo("fn1");
        // pump waits until the ad SDK reports ready, so the preload below can succeed.
        AdManagerTest.pump(() -> AdManager.initialized && AdManager.admobReady);
        // the first start finds no open ad and preloads one
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        AdManagerTest.pump(() -> AdManager.instance.getCachedAd(fn1, false) != null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // back within the shipped interval (30 s): no open ad
        leaveAndReturn(page);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Setting the interval to 0 directly in the config cache makes the next return qualify
        // without any fetch.
        AppRemoteConfig.getInstance().remoteConfig.configStore.primaryCache.json.put("ad_common_conf", "{\"open_ad_interval\":0}");
        leaveAndReturn(page);
        Intent openAd = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashActivity.class.getName(), openAd.getComponent().getClassName());
        // The open ad is shown through the splash, marked by the portal extra.
        assertEquals("OpenAd", openAd.getStringExtra("portal"));
    }
}
