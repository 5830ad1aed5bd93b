/*
 * Base of the per-network loaders. A subclass implements loadAd for one source. The notify helpers
 * forward click, impression and extra events to interactionListener, and they do nothing while it
 * is null. type is fixed when the loader is constructed.
 */
package ad.base;

import android.content.Context;

import java.util.Map;

import ad.listener.AdListener;
import ad.model.AdData;
import ad.model.AdInfo;
import app.torledor.LoadResult;

/** A network's loader: loads one source synchronously and reports the ad's events to {@link #interactionListener}. */
public abstract class AdLoader {
    public final int type;
    public AdListener interactionListener;

    public AdLoader(int type) {
        this.type = type;
    }

    public abstract LoadResult loadAd(Context context, AdInfo info);

    public void notifyClick(AdData ad) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(ad);
        }
    }

    public void notifyImpression(AdData ad) {
        if (interactionListener != null) {
            interactionListener.onAdImpression(ad);
        }
    }

    /**
     * The cast only relabels the wildcard map. The listener gets the caller's own map object.
     */
    @SuppressWarnings("unchecked")
    public void notifyEvent(AdData ad, int event, Map<String, ?> data) {
        if (interactionListener != null) {
            interactionListener.onAdExtraEvent(ad, event, (Map<String, Object>) data);
        }
    }
}
