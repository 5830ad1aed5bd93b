/*
 * Posted when a Pangle rewarded ad reports a failed reward; running it changes nothing.
 */
package ad.loader;

import task.RunnableTask;

public final class PangleRewardedNoOpTask extends RunnableTask {

    @Override
    public void run() {
        // no-op
    }
}
