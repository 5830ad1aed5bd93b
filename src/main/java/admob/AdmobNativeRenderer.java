/*
 * Renders an AdMob native ad by attaching adView, the layout the caller inflated, not adObject. It
 * then tells the cache manager the ad was shown. destroy releases the NativeAd.
 */
package admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.manager.AdManager;
import ad.model.AdData;
import render.AdRenderer;

/** AdMob native ad, in the layout the caller inflated. */
public final class AdmobNativeRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof NativeAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        attach(container, adView);
        // The report comes after attach, so it counts an ad that has actually been placed in the
        // container.
        AdManager.instance.cacheManager.reportShown(ad);
    }

    @Override
    public void destroy(AdData ad) {
        ((NativeAd) ad.adObject).destroy();
    }
}
