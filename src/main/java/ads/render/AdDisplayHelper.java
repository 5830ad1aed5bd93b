/*
 * Hands ad rendering and teardown to one renderer from a fixed, ordered list, picked by asking
 * each in turn whether it can handle the given ad data. render, renderInActivity and destroy each
 * skip ads that are null or have no adObject, look up a renderer through findRenderer, and log any
 * Exception instead of throwing it. The list is static and shared, filled once when the class
 * loads, so its order decides which renderer wins when several accept the same ad.
 */
package ads.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.util.Log;


import java.util.ArrayList;

import ad.model.AdData;
import logging.Logger;
import render.AdRenderer;

public final class AdDisplayHelper {
    /**
     * Public and mutable, so anything added here at runtime changes lookup for every caller;
     * position in the list is priority.
     */
    public static final ArrayList<AdRenderer> renderers = new ArrayList<>();

    static {
        // Order of registration is lookup order: if two renderers both accept an ad, the one added
        // earlier in this block is used.
        renderers.add(new admob.AdmobBannerRenderer());
        renderers.add(new admob.AdmobInterstitialRenderer());
        renderers.add(new admob.AdmobRewardedRenderer());
        renderers.add(new admob.AdmobNativeRenderer());
        renderers.add(new pangle.PangleBannerRenderer());
        renderers.add(new pangle.PangleInterstitialRenderer());
        renderers.add(new pangle.PangleRewardedRenderer());
        renderers.add(new pangle.PangleNativeRenderer());
        renderers.add(new app.ads.BannerAdAdapter());
        renderers.add(new app.ads.InterstitialAdAdapter());
        renderers.add(new app.ads.RewardedAdAdapter());
        renderers.add(new app.ads.NativeAdAdapter());
        renderers.add(new app.vungle.render.VungleBannerRenderer());
        renderers.add(new app.vungle.render.VungleRewardRenderer());
        renderers.add(new app.vungle.render.VungleInterstitialRenderer());
        renderers.add(new admob.AdmobAppOpenRenderer());
        renderers.add(new pangle.PangleAppOpenRenderer());
        renderers.add(new mintegral.MintegralBannerRenderer());
        renderers.add(new app.ads.AppOpenAdAdapter());
    }

    public static void render(Context context, FrameLayout container, View adView, AdData adData, String type) {
        try {
            if (adData != null && adData.adObject != null) {
                AdRenderer render = findRenderer(adData);
                if (render == null) {
                    // When no renderer accepts the ad, nothing is shown and nothing is logged.
                    return;
                }
                render.render(context, container, adView, adData);
            }
        } catch (Exception x) {
            Logger.log(x, Log.ERROR, "AD.AdRender", "render: ");
        }
    }

    public static void renderInActivity(android.app.Activity activity, AdData adData, String action) {
        try {
            if (adData != null && adData.adObject != null) {
                AdRenderer render = findRenderer(adData);
                if (render == null) {
                    return;
                }
                // The activity serves as the context, with no container and no view, so the chosen
                // renderer must cope with both being null.
                render.render(activity, null, null, adData);
            }
        } catch (Exception x) {
            Logger.log(x, Log.ERROR, "AD.AdRender", "render: ");
        }
    }

    /** Renders into the container with no layout of the caller's. */
    public static void renderInView(FrameLayout container, AdData adData) {
        // The container must be non-null: getContext runs here, outside render's try, so a null
        // container throws to the caller.
        render(container.getContext(), container, null, adData, null);
    }

    public static void destroy(AdData adData) {
        try {
            if (adData != null && adData.adObject != null) {
                AdRenderer render = findRenderer(adData);
                if (render == null) {
                    return;
                }
                // Uses the same lookup as rendering, so it reaches the same renderer as long as
                // canRender gives the same answer for this ad.
                render.destroy(adData);
            }
        } catch (Exception x) {
            Logger.log(x, Log.ERROR, "AD.AdRender", "destroy: ");
        }
    }

    // Returns the first registered renderer that accepts the ad, or null.
    public static AdRenderer findRenderer(AdData adData) {
        AdRenderer render = null;
        // Linear scan that stops at the first match, so later renderers are never asked once one
        // accepts.
        for (AdRenderer renderItem : renderers) {
            if (renderItem.canRender(adData)) {
                render = renderItem;
                break;
            }
        }
        return render;
    }
}
