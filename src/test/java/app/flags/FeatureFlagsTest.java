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

    /** Values written in one form read back in the form other callers use (FlashAdHelper → MainFragment, ...). */
    @Test
    public void writtenValuesReadBackUnderTheReadersForm() {
        flags.putWithTime(Boolean.TRUE, "main_interstitial_ad_showed", System.currentTimeMillis());
        flags.put("getNewStickerUseCount", 3L);
        flags.putStringArray("cacheNewStickers", new String[]{"a", "b"});
        assertTrue(flags.getBoolean("main_interstitial_ad_showed"));
        assertEquals(3, flags.getInt("getNewStickerUseCount"));
        assertArrayEquals(new String[]{"a", "b"}, flags.getStringArray("cacheNewStickers"));
        flags.store.remove("getNewStickerUseCount");
        assertEquals(0L, flags.getLong("getNewStickerUseCount"));
    }

    @Test
    public void valueWithTimeToLiveExpires() throws InterruptedException {
        flags.put(true, "app_rated", 7L * 24 * 60 * 60 * 1000);
        flags.put(true, "guide_main_read", 1L);
        Thread.sleep(20);
        assertTrue(flags.getBoolean("app_rated"));
        assertFalse(flags.getBoolean("guide_main_read"));
    }
}
