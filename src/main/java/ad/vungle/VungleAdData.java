package ad.vungle;

import ad.loader.VungleAdLoader;
import ad.model.AdData;

/**
 * A Vungle ad: {@code adObject} holds the VungleBanner, or the placement id of a full-screen ad; the renderer plays it
 * and reports its events to {@code listener}.
 */
public class VungleAdData extends AdData {
    /**
     * Per ad, so two Vungle ads can report to different callbacks.
     */
    public VungleAdLoader.AdLoadCallback listener;
    /** 1 interstitial, 2 rewarded (0 for a banner). */
    public int adType;
}
