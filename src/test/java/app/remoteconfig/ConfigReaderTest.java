/*
 * Checks ConfigReader's reads from the app's remote config after the Firebase initializer runs.
 * Covered are a false developer flag, long, boolean and string values, and a double that follows a
 * value put into the fetched cache.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.taltero.singleapp.base.initializer.FirebaseInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {
    /** With no developer tool installed, each read falls back to the remote config: a fetched value, else the shipped default. */
    @Test
    public void readsFetchedValuesElseTheShippedDefaults() throws Exception {
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(FirebaseInitializer.class);
        FirebaseRemoteConfig config = AppRemoteConfig.getInstance().remoteConfig;
        assertFalse(ConfigReader.isSuperTestMode());
        assertEquals(3000L, ConfigReader.getLong(config, "unlock_ensure_time"));
        assertTrue(ConfigReader.getBoolean(config, "push_get_sticker_enable"));
        assertEquals("https://app-share.example", ConfigReader.getString(config, "share_link"));
        assertEquals(0.0, ConfigReader.getTaichi30Value(config), 0.0);
        // The value goes in as the string "1.5" and reads back as the double 1.5. The finally
        // block removes it, so later reads see 0.0 again.
        config.configStore.primaryCache.json.put("taichi30_value", "1.5");
        try {
            assertEquals(1.5, ConfigReader.getTaichi30Value(config), 0.0);
        } finally {
            config.configStore.primaryCache.json.remove("taichi30_value");
        }
    }
}
