package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import maxad.AdSlot;
import model.AdData;
import render.VungleRenderer;
import util.TaskExecutor;

public final class BannerAdAdapter extends VungleRenderer {

    @Override
    public final boolean canHandle(AdData adHolder) {
        // Accepts only AdSlot holders whose ad is a MaxAdView; the casts in destroy and show rely
        // on this.
        return adHolder instanceof AdSlot && adHolder.ad instanceof MaxAdView;
    }

    @Override
    public final void destroy(AdData adHolder) {
        MaxAdView adView = (MaxAdView) adHolder.ad;
        adView.destroy();
    }

    @Override
    public final void show(final Context context, final FrameLayout container, View options, AdData adHolder) {
        // Layout runs as a posted task with zero delay rather than inside show.
        TaskExecutor.postDelayed(new BannerAdLayout(adHolder, context, container), 0L);
    }
}
