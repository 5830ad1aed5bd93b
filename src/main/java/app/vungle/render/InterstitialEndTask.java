/*
 * Logs an interstitial's end under the Vungle interstitial render tag, appending the completed and
 * CTA-clicked flags, for example "onAdEnd -> true,false".
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class InterstitialEndTask extends RunnableTask {
    public final boolean completed;
    public final boolean ctaClicked;

     public InterstitialEndTask(boolean completed, boolean ctaClicked) {
        this.completed = completed;
        this.ctaClicked = ctaClicked;
    }

    @Override
    public final void run() {
        Logger.log("AD.Render.VungleInterstitialAdRender", "onAdEnd -> " + this.completed + "," + this.ctaClicked);
    }
}
