/*
 * Run on TaskExecutor after a Pangle interstitial load error; it passes the SDK code and message
 * unchanged to the load task's callback through the listener's outer task.
 */
package ad.loader;

import task.RunnableTask;

public final class PangleInterstitialErrorTask extends RunnableTask {
    public final PangleInterstitialLoadListener listener;
    public final int code;
    public final String message;

    public PangleInterstitialErrorTask(PangleInterstitialLoadListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.outer.listener.onAdLoadFailed(code, message);
    }
}
