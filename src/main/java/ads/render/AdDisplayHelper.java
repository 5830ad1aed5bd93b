package ads.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;


import java.util.ArrayList;

import ad.model.AdData;
import logging.Logger;
import render.VungleRenderer;

public final class AdDisplayHelper {
    /**
     * Order matters: findRenderer returns the first renderer whose canRender accepts the ad, so
     * one listed earlier wins over any later one that also accepts it.
     */
    public static final ArrayList<VungleRenderer> renderers = new ArrayList<>();

    static {
        renderers.add(new manager.DefaultRenderer());
        renderers.add(new manager.StandardRenderer());
        renderers.add(new manager.AdManagerRenderer());
        renderers.add(new manager.LayoutRenderer());
        renderers.add(new dispatch.EventRenderer());
        renderers.add(new dispatch.TabRenderer());
        renderers.add(new dispatch.EventDispatcher());
        renderers.add(new dispatch.StickerTabAdapter());
        renderers.add(new app.ads.BannerAdAdapter());
        renderers.add(new app.ads.InterstitialAdAdapter());
        renderers.add(new app.ads.RewardedAdAdapter());
        renderers.add(new app.ads.NativeAdAdapter());
        renderers.add(new app.vungle.render.VungleBannerRender());
        renderers.add(new app.vungle.render.RewardRenderFactory());
        renderers.add(new app.vungle.render.InterstitialRenderFactory());
        renderers.add(new extra.PlainRenderer());
        renderers.add(new extra.ContainerRenderer());
        renderers.add(new extra.ViewRenderer());
        renderers.add(new extra.SimpleRenderer());
    }

    /**
     * Does nothing when adData or its adObject is null or no renderer accepts it; any exception is
     * logged at level 6 instead of reaching the caller.
     */
    public static void render(Context context, FrameLayout container, View adView, AdData adData, String type) {
        try {
            if (adData != null && adData.adObject != null) {
                VungleRenderer render = findRenderer(adData);
                if (render == null) {
                    return;
                }
                render.render(context, container, adView, adData);
            }
        } catch (Exception x) {
            Logger.log(x, 6, "AD.AdRender", "render: ");
        }
    }

    public static void renderInActivity(android.app.Activity activity, AdData adData, String action) {
        try {
            if (adData != null && adData.adObject != null) {
                VungleRenderer render = findRenderer(adData);
                if (render == null) {
                    return;
                }
                // No container or view is passed here, so the chosen renderer gets null for both.
                render.render(activity, null, null, adData);
            }
        } catch (Exception x) {
            Logger.log(x, 6, "AD.AdRender", "render: ");
        }
    }

    /** Renders into the container with no layout of the caller's. */
    public static void renderInView(FrameLayout container, AdData adData) {
        render(container.getContext(), container, null, adData, null);
    }

    public static void destroy(AdData adData) {
        try {
            if (adData != null && adData.adObject != null) {
                VungleRenderer render = findRenderer(adData);
                if (render == null) {
                    return;
                }
                // The renderer is looked up again, so this reaches the one that rendered the ad
                // only while the list and the canRender results stay the same.
                render.destroy(adData);
            }
        } catch (Exception x) {
            Logger.log(x, 6, "AD.AdRender", "destroy: ");
        }
    }

    // Returns the first registered renderer that accepts the ad, or null.
    public static VungleRenderer findRenderer(AdData adData) {
        VungleRenderer render = null;
        for (VungleRenderer renderItem : renderers) {
            if (renderItem.canRender(adData)) {
                render = renderItem;
                break;
            }
        }
        return render;
    }
}
