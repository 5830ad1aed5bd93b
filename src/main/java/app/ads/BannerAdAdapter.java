/*
 * Renders AppLovin MAX banner ads. canRender accepts an AdSlot holding a MaxAdView, destroy
 * releases that view, and render hands the layout work to a BannerAdLayout task.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import ad.max.AdSlot;
import ad.model.AdData;
import render.AdRenderer;
import executor.TaskExecutor;

public final class BannerAdAdapter extends AdRenderer {

    @Override
    public final boolean canRender(AdData adHolder) {
        return adHolder instanceof AdSlot && adHolder.adObject instanceof MaxAdView;
    }

    @Override
    public final void destroy(AdData adHolder) {
        // The cast assumes canRender accepted this holder; any other adObject type throws
        // ClassCastException.
        MaxAdView adView = (MaxAdView) adHolder.adObject;
        adView.destroy();
    }

    @Override
    public final void render(final Context context, final FrameLayout container, View adView, AdData adHolder) {
        TaskExecutor.post(new BannerAdLayout(adHolder, context, container), 0L);
    }
}
