package ad.loader;

import task.RunnableTask;

/**
 * Posted by AdmobRewardedReadyTask when the rewarded ad fails to show.
 */
public final class AdmobRewardedFailTask extends RunnableTask {

    @Override
    public void run() {
    }
}
