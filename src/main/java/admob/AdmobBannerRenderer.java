/*
 * Renders an AdMob banner by attaching its AdView to the container. destroy releases that view.
 */
package admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import ad.model.AdData;
import render.AdRenderer;

/** AdMob banner: the AdView itself. */
public final class AdmobBannerRenderer extends AdRenderer {
    @Override
    public boolean canRender(AdData ad) {
        return ad.adObject instanceof AdView;
    }

    @Override
    public void render(Context context, FrameLayout container, View adView, AdData ad) {
        attach(container, (AdView) ad.adObject);
    }

    /**
     * The cast is unchecked, so only pass ads that canRender accepted; any other adObject throws
     * ClassCastException.
     */
    @Override
    public void destroy(AdData ad) {
        ((AdView) ad.adObject).destroy();
    }
}
