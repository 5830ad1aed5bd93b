package ad.loader;

import com.google.android.gms.ads.LoadAdError;

import task.RunnableTask;

public final class AdmobRewardedFailTask extends RunnableTask {
    public final AdmobRewardedLoadListener listener;
    public final LoadAdError loadAdError;


    public AdmobRewardedFailTask(AdmobRewardedLoadListener listener, LoadAdError loadAdError) {
        this.listener = listener;
        this.loadAdError = loadAdError;
    }

    @Override
    public void run() {
        // Calls the LoadAdError overload, which reduces the error to its code.
        listener.outer.listener.onAdFailedToLoad(loadAdError);
    }

}
