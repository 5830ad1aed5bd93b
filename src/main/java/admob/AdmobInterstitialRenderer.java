/*
 * Shows an AdMob interstitial full screen over the activity from liveActivity. The container and
 * adView are unused, and destroy has nothing to release.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ad.model.AdData;
import render.AdRenderer;

/** AdMob interstitial, shown over the activity. */
public final class AdmobInterstitialRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof InterstitialAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        Activity activity = liveActivity(context);
        // Without a live activity the call does nothing, and the ad remains unshown.
        if (activity != null) {
            ((InterstitialAd) ad.adObject).show(activity);
        }
    }

    @Override
    public void destroy(AdData ad) {
    }
}
