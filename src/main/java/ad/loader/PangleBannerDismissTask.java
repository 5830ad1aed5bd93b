/*
 * Its run does nothing, so posting it has no effect.
 */
package ad.loader;

import task.RunnableTask;

public final class PangleBannerDismissTask extends RunnableTask {

    @Override
    public void run() {
    }
}
