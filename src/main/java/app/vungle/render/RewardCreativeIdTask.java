/*
 * Logs, under the Vungle rewarded render tag, that a creative id arrived.
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class RewardCreativeIdTask extends RunnableTask {
    @Override
    public final void run() {
        Logger.log("AD.Render.VungleRewardAdRender", "creativeId");
    }
}
