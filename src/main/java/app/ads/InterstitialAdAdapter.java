/*
 * Shows MAX interstitial ads full screen. canRender accepts an AdSlot holding a MaxInterstitialAd
 * and destroy releases it. render shows the ad only from a live Activity when the ad is ready, and
 * ignores the container and view arguments.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;

import util.ActivityUtils;
import ad.max.AdSlot;
import ad.model.AdData;
import render.AdRenderer;

public final class InterstitialAdAdapter extends AdRenderer {
    @Override
    public final boolean canRender(AdData adHolder) {
        return adHolder instanceof AdSlot && adHolder.adObject instanceof MaxInterstitialAd;
    }

    @Override
    public final void destroy(AdData adHolder) {
        MaxInterstitialAd interstitialAd = (MaxInterstitialAd) adHolder.adObject;
        interstitialAd.destroy();
    }

    @Override
    public final void render(final Context context, FrameLayout container, View adView, AdData adHolder) {
        // Showing needs an Activity that isn't finishing. Without one, or when the ad isn't
        // loaded, render returns quietly with no error.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (ActivityUtils.isFinishing(activity)) {
            return;
        }
        MaxInterstitialAd interstitialAd = (MaxInterstitialAd) adHolder.adObject;
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
