/*
 * Renders Pangle native ads: canRender accepts a PAGNativeAd. Render attaches the adView the
 * caller passed, not a view taken from the ad, and then reports the ad as shown to the cache
 * manager.
 */
package pangle;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import ad.manager.AdManager;
import ad.model.AdData;
import render.AdRenderer;

/** Pangle native ad, in the layout the caller inflated. */
public final class PangleNativeRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof PAGNativeAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        attach(container, adView);
        // Reported only after the view is attached.
        AdManager.instance.cacheManager.reportShown(ad);
    }

    @Override
    public void destroy(AdData ad) {
    }
}
