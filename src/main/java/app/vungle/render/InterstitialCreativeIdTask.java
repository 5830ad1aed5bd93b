/*
 * Logs, under the Vungle interstitial render tag, that a creative id arrived.
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class InterstitialCreativeIdTask extends RunnableTask {
    @Override
    public final void run() {
        Logger.log("AD.Render.VungleInterstitialAdRender", "creativeId");
    }
}
