// Stand-in for the Vungle SDK (not served here): starts when it has an app id, loads a placement when it has an id, and plays a loaded one once.
package com.vungle.warren;

import android.content.Context;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    static Context context;
    static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onError(new VungleException(1, "empty app id"));
            return;
        }
        Vungle.context = context.getApplicationContext();
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static synchronized boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        VungleException error = loadError(placementId);
        if (error != null) {
            callback.onError(placementId, error);
            return;
        }
        synchronized (Vungle.class) {
            loaded.add(placementId);
        }
        callback.onAdLoad(placementId);
    }

    static VungleException loadError(String placementId) {
        if (!isInitialized()) {
            return new VungleException(9, "not initialized");
        }
        return TextUtils.isEmpty(placementId) ? new VungleException(1, "empty placement id") : null;
    }

    /** Plays a loaded placement: start, viewed, rewarded (the renderer of a placement without a reward ignores it), end. */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        synchronized (Vungle.class) {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(10, "no ad loaded for " + placementId));
                return;
            }
        }
        // Fires these at once and shows nothing; the Vungle SDK plays the ad in its own activity.
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }
}
