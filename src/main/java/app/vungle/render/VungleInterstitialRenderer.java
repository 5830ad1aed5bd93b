/*
 * Routes Vungle interstitials (VungleAdData with a String placement id and adType 1) to a
 * VungleInterstitialRender task posted on TaskExecutor, so render neither touches the layout nor
 * plays inline. destroy releases nothing.
 */
package app.vungle.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ad.model.AdData;
import render.AdRenderer;
import executor.TaskExecutor;
import ad.vungle.VungleAdData;

public final class VungleInterstitialRenderer extends AdRenderer {

    @Override
    public final void render(Context context, FrameLayout layout, View contentView, AdData adData) {
        TaskExecutor.post(new VungleInterstitialRender(context, adData), 0);
    }

    @Override
    public final boolean canRender(AdData adData) {
        return adData instanceof VungleAdData && (adData.adObject instanceof String) && ((VungleAdData) adData).adType == 1;
    }

    @Override
    public final void destroy(AdData adData) {
    }
}
