/*
 * Posted when a rewarded ad is shown full screen; running it has no effect.
 */
package ad.loader;

import task.RunnableTask;

public final class AdmobRewardedShowTask extends RunnableTask {

    @Override
    public void run() {
    }
}
