/*
 * Robolectric tests of the FeatureFlags singleton. Each test first runs the initializer component
 * through AndroidX App Startup, then fetches the instance. It writes keys through one put method
 * and reads them through another, including values given a time to live.
 */
package app.flags;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;

import com.taltero.singleapp.base.initializer.TorleDorInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest {
    private FeatureFlags flags;

    @Before
    public void start() {
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(TorleDorInitializer.class);
        flags = FeatureFlags.getInstance();
    }

    /** Values written in one form read back in the form other callers use (as FlashAdHelper writes and MainFragment reads). */
    @Test
    public void writtenValuesReadBackUnderTheReadersForm() {
        flags.putWithTime(Boolean.TRUE, "test_shown", System.currentTimeMillis());
        // A long written here reads back through getInt as 3.
        flags.put("test_count", 3L);
        flags.putStringArray("test_ids", new String[]{"a", "b"});
        assertTrue(flags.getBoolean("test_shown"));
        assertEquals(3, flags.getInt("test_count"));
        assertArrayEquals(new String[]{"a", "b"}, flags.getStringArray("test_ids"));
        // Removing the key straight from the backing store makes getLong fall back to 0.
        flags.store.remove("test_count");
        assertEquals(0L, flags.getLong("test_count"));
    }

    @Test
    public void valueWithTimeToLiveExpires() throws InterruptedException {
        // Seven days is 604,800,000 ms. The second value lives only 1 ms, so the 20 ms sleep
        // outlasts it and its read gives false.
        flags.put(true, "test_rated", 7L * 24 * 60 * 60 * 1000);
        flags.put(true, "test_read", 1L);
        Thread.sleep(20);
        assertTrue(flags.getBoolean("test_rated"));
        assertFalse(flags.getBoolean("test_read"));
    }
}
