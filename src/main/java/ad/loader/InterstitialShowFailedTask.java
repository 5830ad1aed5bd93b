/*
 * Its run does nothing, so posting it after a Pangle interstitial fails to show reports nothing.
 */
package ad.loader;

import task.RunnableTask;

public final class InterstitialShowFailedTask extends RunnableTask {
    @Override
    public void run() {
    }
}
