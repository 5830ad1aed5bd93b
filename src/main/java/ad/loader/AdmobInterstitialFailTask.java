/*
 * Posted when an interstitial fails to show; running it has no effect.
 */
package ad.loader;

import task.RunnableTask;

public final class AdmobInterstitialFailTask extends RunnableTask {

    @Override
    public void run() {
    }
}
