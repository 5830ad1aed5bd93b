// Stand-in for the Vungle SDK (not served here): loads banner placements and builds their views.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public class Banners {
    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return Vungle.canPlayAd(placementId);
    }

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        // The config and its size are ignored here, while Vungle loads for the size set in it.
        Vungle.loadAd(placementId, callback);
    }

    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        synchronized (Vungle.class) {
            if (!Vungle.loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(10, "no ad loaded for " + placementId));
                return null;
            }
        }
        return new VungleBanner(Vungle.context, placementId, callback);
    }
}
