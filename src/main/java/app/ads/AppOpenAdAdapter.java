/*
 * Shows a MAX app-open ad full screen. It does this only when a live activity exists and the SDK
 * reports the ad ready. The container and adView are unused, and destroy has nothing to release.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAppOpenAd;

import ad.model.AdData;
import render.AdRenderer;

/** MAX app-open ad, shown when ready. */
public final class AppOpenAdAdapter extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof MaxAppOpenAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        Activity activity = liveActivity(context);
        if (activity != null) {
            MaxAppOpenAd openAd = (MaxAppOpenAd) ad.adObject;
            // An ad that is not ready is skipped without any report, so the caller cannot tell it
            // was not shown.
            if (openAd.isReady()) {
                openAd.showAd();
            }
        }
    }

    @Override
    public void destroy(AdData ad) {
    }
}
