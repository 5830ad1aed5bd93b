/*
 * Task posted when the user of a rewarded ad leaves the application.
 */
package app.vungle.render;

import task.RunnableTask;

public final class RewardLeftAppTask extends RunnableTask {
    @Override
    public final void run() {

    }
}
