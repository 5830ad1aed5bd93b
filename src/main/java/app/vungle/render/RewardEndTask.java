/*
 * Logs a rewarded ad's end under the Vungle rewarded render tag with both flags, such as "onAdEnd
 * -> false,true" for an incomplete view with a CTA click.
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class RewardEndTask extends RunnableTask {
    public final boolean completed;
    public final boolean ctaClicked;

     public RewardEndTask(boolean completed, boolean ctaClicked){
        this.completed = completed;
        this.ctaClicked = ctaClicked;
    }

    @Override
    public final void run(){
        Logger.log("AD.Render.VungleRewardAdRender", "onAdEnd -> " + completed + "," + ctaClicked);
    }
}
