/*
 * Checks what the androidx startup provider sets up at launch. After the provider is installed,
 * both initializers must be marked as eagerly initialized. The Logger prefix and level, the
 * feature-flag storage and the loaded flash_time value must then all be in place.
 */
package com.taltero.singleapp.base.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.remoteconfig.AppRemoteConfig;
import app.flags.FeatureFlags;
import app.remoteconfig.ConfigReader;
import logging.Logger;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /** The manifest's startup provider runs both initializers, as Launch starts it. */
    @Test
    public void startupProviderSetsUpLoggerSettingsAndRemoteConfig() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.taltero.singleapp.samoyed.androidx-startup");
        AppInitializer startup = AppInitializer.getInstance(RuntimeEnvironment.getApplication());
        // Eager initialization means the provider ran the initializers from the manifest itself,
        // not on a later request.
        assertTrue(startup.isEagerlyInitialized(TorleDorInitializer.class) && startup.isEagerlyInitialized(FirebaseInitializer.class));
        assertEquals("PSM.", Logger.prefix);
        // no developer tool answers the handshake: not in super test mode
        assertEquals(6, Logger.level);
        assertNotNull(FeatureFlags.getInstance().store.storage);
        // flash_time is read back through ConfigReader, so this shows that the remote config was
        // loaded during startup.
        assertEquals(8000L, ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "flash_time"));
    }
}
