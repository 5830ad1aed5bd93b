/*
 * Passes a Pangle rewarded load error to the callback of the load task behind the given listener,
 * with the SDK's code and message unchanged.
 */
package ad.loader;

import task.RunnableTask;

public final class PangleRewardedErrorTask extends RunnableTask {

    public final PangleRewardedLoadListener loadListener;

    public final int code;

    public final String message;

    public PangleRewardedErrorTask(PangleRewardedLoadListener loadListener, int code, String message) {
        this.loadListener = loadListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        loadListener.owner.listener.onAdLoadFailed(code, message);
    }
}
