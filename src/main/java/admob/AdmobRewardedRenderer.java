package admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ad.loader.AdmobAdLoader;
import ad.loader.AdmobPaidRewardListener;
import ad.model.AdData;
import render.AdRenderer;

/** AdMob rewarded ad, shown over the activity; the reward goes to the AdMob loader's listeners once per ad. */
public final class AdmobRewardedRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof RewardedAd;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        // Without a live activity the show is skipped and the placement's reward flag stays as it
        // was.
        Activity activity = liveActivity(context);
        if (activity != null) {
            // The reward listener dedupes per placement: each show may earn its reward once.
            AdmobAdLoader.getInstance().rewardFlagsHolder.rewardFlags.remove(ad.getPid());
            ((RewardedAd) ad.adObject).show(activity, new AdmobPaidRewardListener(ad));
        }
    }

    @Override
    public void destroy(AdData ad) {
    }
}
