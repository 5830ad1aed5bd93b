/*
 * Logs, under the Vungle interstitial render tag, that the user left the application.
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class InterstitialLeftAppTask extends RunnableTask {
    @Override
    public final void run() {
        Logger.log("AD.Render.VungleInterstitialAdRender", "onAdLeftApplication");
    }
}
