/*
 * Shows a loaded Vungle banner inside the given container. It accepts only VungleAdData holding a
 * VungleBanner, moves that banner out of any earlier parent into the cleared container, centers it
 * according to whatever kind of layout params it carries, and requests a new layout. destroy hands
 * the banner back to the SDK through destroyAd.
 */
package app.vungle.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vungle.warren.VungleBanner;

import ad.model.AdData;
import render.AdRenderer;
import ad.vungle.VungleAdData;

public final class VungleBannerRenderer extends AdRenderer {

    @Override
    public final boolean canRender(AdData adData) {
        return adData instanceof VungleAdData && adData.adObject instanceof VungleBanner;
    }

    @Override
    public final void render(Context context, FrameLayout container, View contentView, AdData adData) {
        VungleBanner banner = (VungleBanner) adData.adObject;

        if(banner == null) {
            return;
        }

        // A view may have only one parent, and addView throws if it already has one. This clears
        // every child of the old parent, not just the banner.
        ViewGroup oldParent = (ViewGroup) banner.getParent();
        if (oldParent != null) {
            oldParent.removeAllViews();
        }

        container.removeAllViews();
        container.addView(banner);

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        }

        container.requestLayout();
    }

    @Override
    public final void destroy(AdData adData) {
        VungleBanner banner = (VungleBanner) adData.adObject;
        banner.destroyAd();
    }

}
