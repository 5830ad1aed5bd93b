/*
 * Posted when an interstitial is shown full screen; running it has no effect.
 */
package ad.loader;

import task.RunnableTask;

public final class AdmobInterstitialShowTask extends RunnableTask {

    @Override
    public void run() {
    }
}
