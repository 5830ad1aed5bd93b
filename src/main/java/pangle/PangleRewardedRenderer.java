/*
 * Shows Pangle rewarded ads: canRender accepts a PAGRewardedAd, and render shows it full screen
 * over the activity liveActivity returns for the context, ignoring the container and adView.
 */
package pangle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

import ad.model.AdData;
import render.AdRenderer;

/** Pangle rewarded ad, shown over the activity. */
public final class PangleRewardedRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof PAGRewardedAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        Activity activity = liveActivity(context);
        // With no activity returned, the ad is not shown.
        if (activity != null) {
            ((PAGRewardedAd) ad.adObject).show(activity);
        }
    }

    @Override
    public void destroy(AdData ad) {
    }
}
