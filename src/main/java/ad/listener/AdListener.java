package ad.listener;

import java.util.Map;

import ad.error.AdError;
import ad.model.AdData;
import ad.model.AdInfo;

/**
 * Ad events; a listener overrides those it needs. Extra events: 1 reward, 2 detach, 3/4 banner
 * expand/collapse, 6 rewarded closed, 9 closed.
 */
public interface AdListener {
    default void onAdLoaded(AdInfo info, AdData ad, boolean preload) {
    }

    default void onAdLoadFailed(AdInfo info, boolean preload, AdError error) {
    }

    default void onAdClicked(AdData ad) {
    }

    default void onAdImpression(AdData ad) {
    }

    /**
     * data may be null, since the loaders here always pass null through notifyEvent.
     */
    default void onAdExtraEvent(AdData ad, int event, Map<String, Object> data) {
    }
}
