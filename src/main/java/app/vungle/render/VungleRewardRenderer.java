/*
 * Routes Vungle rewarded ads (VungleAdData with a String placement id and adType 2) to a
 * VungleRewardRender task posted on TaskExecutor, leaving playback to that task. destroy releases
 * nothing.
 */
package app.vungle.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ad.model.AdData;
import render.AdRenderer;
import executor.TaskExecutor;
import ad.vungle.VungleAdData;

public final class VungleRewardRenderer extends AdRenderer {

    @Override
    public final void render(Context context, FrameLayout container, View contentView, AdData adData) {
        // 播放激励广告
        TaskExecutor.post(new VungleRewardRender(context,adData),0);
    }

    @Override
    public final boolean canRender(AdData adData) {
        return adData instanceof VungleAdData && adData.adObject instanceof String && ((VungleAdData) adData).adType == 2;
    }

    @Override
    public final void destroy(AdData adData) {
    }


}
