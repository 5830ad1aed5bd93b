/*
 * Renders Mintegral banners: canRender accepts an ad whose adObject is an MBBannerView, and render
 * attaches that view to the container, ignoring adView; destroy does nothing.
 */
package mintegral;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.MBBannerView;

import ad.model.AdData;
import render.AdRenderer;

/** Mintegral banner: the MBBannerView itself. */
public final class MintegralBannerRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof MBBannerView;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        attach(container, (MBBannerView) ad.adObject);
    }

    @Override
    public void destroy(AdData ad) {
    }
}
