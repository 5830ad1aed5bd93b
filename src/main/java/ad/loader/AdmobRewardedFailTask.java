package ad.loader;

import com.google.android.gms.ads.LoadAdError;

import task.RunnableTask;

/**
 * Posted by AdmobRewardedLoadListener when the rewarded ad fails to load, and, with no listener, by
 * AdmobRewardedReadyTask when it fails to show, which reports nothing.
 */
public final class AdmobRewardedFailTask extends RunnableTask {
    public final AdmobRewardedLoadListener listener;
    public final LoadAdError loadAdError;

    public AdmobRewardedFailTask() {
        this(null, null);
    }

    public AdmobRewardedFailTask(AdmobRewardedLoadListener listener, LoadAdError loadAdError) {
        this.listener = listener;
        this.loadAdError = loadAdError;
    }

    @Override
    public void run() {
        // Calls the LoadAdError overload, which reduces the error to its code.
        if (listener != null) {
            listener.outer.listener.onAdFailedToLoad(loadAdError);
        }
    }

}
