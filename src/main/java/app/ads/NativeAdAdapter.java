/*
 * Renders MAX native ads into a layout supplied by the caller. canRender accepts any holder whose
 * adObject is a NativeAdResult, and both destroy and render work through that result's loader and
 * loaded ad. render builds a view binder from whichever known child ids the layout contains, wraps
 * the layout in a MaxNativeAdView, swaps that view into the container, lets the loader fill it,
 * then reports the ad as shown.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import ad.manager.AdManager;
import maxads.NativeAdResult;
import ad.model.AdData;
import render.AdRenderer;

public final class NativeAdAdapter extends AdRenderer {

    @Override
    public final boolean canRender(AdData adHolder) {
        return adHolder.adObject instanceof NativeAdResult;
    }

    @Override
    public final void destroy(AdData adHolder) {
        NativeAdResult result = (NativeAdResult) adHolder.adObject;
        MaxNativeAdLoader loader = result.loader;
        // Without a loader or a loaded ad there is nothing to release, so destroy does nothing.
        if (loader == null) {
            return;
        }
        MaxAd nativeAd = result.nativeAd;
        if (nativeAd != null) {
            loader.destroy(nativeAd);
        }
    }

    @Override
    public final void render(final Context context, final FrameLayout container, View layout, AdData adHolder) {
        NativeAdResult result = (NativeAdResult) adHolder.adObject;
        MaxNativeAdLoader loader = result.loader;
        // render also stops quietly on a missing loader or ad, leaving the container untouched and
        // nothing reported.
        if (loader == null) {
            return;
        }
        MaxAd nativeAd = result.nativeAd;
        if (nativeAd == null) {
            return;
        }
        // Each id is bound only when the layout has that view, so one binder works for layouts
        // that omit the title, body, icon, media area or call-to-action button.
        MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(layout);
        if (layout.findViewById(com.taltero.singleapp.samoyed.R.id.title) != null) {
            builder.setTitleTextViewId(com.taltero.singleapp.samoyed.R.id.title);
        }
        if (layout.findViewById(com.taltero.singleapp.samoyed.R.id.message) != null) {
            builder.setBodyTextViewId(com.taltero.singleapp.samoyed.R.id.message);
        }
        if (layout.findViewById(com.taltero.singleapp.samoyed.R.id.icon) != null) {
            builder.setIconImageViewId(com.taltero.singleapp.samoyed.R.id.icon);
        }
        if (layout.findViewById(com.taltero.singleapp.samoyed.R.id.cover_layout) != null) {
            builder.setMediaContentViewGroupId(com.taltero.singleapp.samoyed.R.id.cover_layout);
        }
        if (layout.findViewById(com.taltero.singleapp.samoyed.R.id.btn_stereo) != null) {
            builder.setCallToActionButtonId(com.taltero.singleapp.samoyed.R.id.btn_stereo);
        }
        MaxNativeAdView adView = new MaxNativeAdView(builder.build(), context);
        // The container is cleared before the new view is added, and the view is attached before
        // loader.render fills it.
        container.removeAllViews();
        container.addView(adView);
        loader.render(adView, nativeAd);
        AdManager.instance.cacheManager.reportShown(adHolder);
    }
}
