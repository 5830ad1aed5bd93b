/*
 * Renders Pangle banners: canRender accepts a PAGBannerAd, and render attaches the ad's banner
 * view to the container, ignoring adView; destroy leaves the banner as it is.
 */
package pangle;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import ad.model.AdData;
import render.AdRenderer;

/** Pangle banner: its banner view. */
public final class PangleBannerRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof PAGBannerAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        attach(container, ((PAGBannerAd) ad.adObject).getBannerView());
    }

    @Override
    public void destroy(AdData ad) {
    }
}
