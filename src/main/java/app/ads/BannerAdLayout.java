/*
 * Places a banner's MaxAdView into a container as a posted task. It detaches the view from any old
 * parent, chooses a pixel size from the slot's size code, adds the view centered, and reports the
 * ad as shown to the cache manager. The holder, context and container are fixed at construction
 * and are only read in run.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import ad.manager.AdManager;
import ad.model.AdData;
import task.RunnableTask;
import app.util.DensityUtils;

public final class BannerAdLayout extends RunnableTask {
    public final AdData adHolder;
    public final Context context;
    public final ViewGroup container;

    public BannerAdLayout(AdData adHolder, Context context, FrameLayout container) {
        this.adHolder = adHolder;
        this.context = context;
        this.container = container;
    }

    @Override
    public final void run() {
        MaxAdView adView = (MaxAdView) adHolder.adObject;
        // An Android view can have only one parent, so the addView call below would throw if the
        // banner were still attached elsewhere; this clears that old parent first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeAllViews();
        }
        adView.setBackgroundColor(Color.WHITE);
        int adWidth;
        int adHeight;
        // 类型5为自适应横幅
        if (adHolder.info.size == 5) {
            // The adaptive size lookup needs an Activity; any other context leaves both width and
            // height at 0.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                int bannerHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
                adHeight = DensityUtils.dpToPx(bannerHeightDp);
                adWidth = ViewGroup.LayoutParams.FILL_PARENT;
                adView.setExtraParameter("adaptive_banner", "true");
            } else {
                adWidth = 0;
                adHeight = 0;
            }
        } else {
            // Fixed formats take the format's own width and height in dp and convert each to
            // pixels.
            AppLovinSdkUtils.Size adSize = adView.getAdFormat().getSize();
            adWidth = DensityUtils.dpToPx(adSize.getWidth());
            adHeight = DensityUtils.dpToPx(adSize.getHeight());
        }
        final ViewGroup container = this.container;
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(adWidth, adHeight));

        // addView converts the plain LayoutParams into the container's own type, so centering is
        // set according to that type: gravity for frame and linear parents, a rule for relative
        // ones. Any other parent type leaves the view uncentered.
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
            lp.gravity = Gravity.CENTER;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            lp.gravity = Gravity.CENTER;
        }
        // The gravity or rule was changed on params that are already attached, so a new layout
        // pass is requested for it to take effect.
        container.requestLayout();
        AdManager.instance.cacheManager.reportShown(adHolder);
    }

}
