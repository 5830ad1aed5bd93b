/*
 * Checks that the empty loader fails a load even with a null context and a blank AdInfo, returning
 * no ad and error code 1.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ad.model.AdInfo;
import app.torledor.LoadResult;

public class EmptyAdLoaderTest {
    @Test
    public void everyLoadFailsWithCodeOne() {
        LoadResult result = new EmptyAdLoader().loadAd(null, new AdInfo());
        assertNull(result.ad);
        assertEquals(1, result.error.code);
    }
}
