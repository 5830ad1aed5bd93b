/*
 * Shows an AdMob app-open ad full screen over the activity that liveActivity resolves from the
 * context. Nothing is attached to the container. destroy has nothing to release.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ad.model.AdData;
import render.AdRenderer;

/** AdMob app-open ad, shown over the activity. */
public final class AdmobAppOpenRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof AppOpenAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        Activity activity = liveActivity(context);
        // Without a live activity the call does nothing, and the ad remains unshown.
        if (activity != null) {
            ((AppOpenAd) ad.adObject).show(activity);
        }
    }

    @Override
    public void destroy(AdData ad) {
    }
}
