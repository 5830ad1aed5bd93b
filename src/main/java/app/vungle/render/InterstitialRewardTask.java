/*
 * Logs, under the Vungle interstitial render tag, that an interstitial reported a reward.
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class InterstitialRewardTask extends RunnableTask {
    @Override
    public final void run() {
        Logger.log("AD.Render.VungleInterstitialAdRender", "onAdRewarded");
    }
}
