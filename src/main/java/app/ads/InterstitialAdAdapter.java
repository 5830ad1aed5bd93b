package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;

import helper.ActivityUtils;
import maxad.AdSlot;
import model.AdData;
import render.VungleRenderer;

public final class InterstitialAdAdapter extends VungleRenderer {
    @Override
    public final boolean canHandle(AdData adHolder) {
        // The casts in destroy and show rely on this check.
        return adHolder instanceof AdSlot && adHolder.ad instanceof MaxInterstitialAd;
    }

    @Override
    public final void destroy(AdData adHolder) {
        MaxInterstitialAd instance = (MaxInterstitialAd) adHolder.ad;
        instance.destroy();
    }

    @Override
    public final void show(final Context context, FrameLayout container, View options, AdData adHolder) {
        // Showing needs a live Activity. A non-Activity context or a destroyed Activity makes show
        // do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity act = (Activity) context;
        if (ActivityUtils.isDestroyed(act)) {
            return;
        }
        MaxInterstitialAd instance = (MaxInterstitialAd) adHolder.ad;
        // An ad that is not ready is skipped silently, with no retry here.
        if (instance.isReady()) {
            instance.showAd();
        }
    }
}
