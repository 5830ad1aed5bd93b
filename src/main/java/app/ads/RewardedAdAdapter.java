/*
 * Shows MAX rewarded ads. canRender accepts an AdSlot holding a MaxRewardedAd, and destroy
 * releases it. render calls showAd only for a ready ad and an Activity context that is not
 * finishing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxRewardedAd;

import util.ActivityUtils;
import ad.max.AdSlot;
import ad.model.AdData;
import render.AdRenderer;

public final class RewardedAdAdapter extends AdRenderer {
    @Override
    public final boolean canRender(AdData adHolder) {
        return adHolder instanceof AdSlot && adHolder.adObject instanceof MaxRewardedAd;
    }

    @Override
    public final void destroy(AdData adHolder) {
        MaxRewardedAd rewardedAd = (MaxRewardedAd) adHolder.adObject;
        rewardedAd.destroy();
    }

    @Override
    public final void render(Context context, FrameLayout container, View adView, AdData adHolder) {
        // A non-Activity context, a finishing activity or an unloaded ad makes render return
        // quietly; container and adView are never used.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (ActivityUtils.isFinishing(activity)) {
            return;
        }
        MaxRewardedAd rewardedAd = (MaxRewardedAd) adHolder.adObject;
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }
}
