/*
 * Logs, under the Vungle rewarded render tag, that rewarded playback started.
 */
package app.vungle.render;

import logging.Logger;
import task.RunnableTask;

public final class RewardStartTask extends RunnableTask {
    @Override
    public final void run() {
        Logger.log("AD.Render.VungleRewardAdRender", "onAdStart");
    }
}
