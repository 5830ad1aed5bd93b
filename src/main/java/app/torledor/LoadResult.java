package app.torledor;

import ad.error.AdError;
import ad.model.AdData;

/** What a loader returns: the loaded ad, or the error. */
public final class LoadResult {
    public final AdData ad;
    public final AdError error;

    /**
     * Nothing here enforces that exactly one of ad and error is set.
     */
    public LoadResult(AdData ad, AdError error) {
        this.ad = ad;
        this.error = error;
    }
}
