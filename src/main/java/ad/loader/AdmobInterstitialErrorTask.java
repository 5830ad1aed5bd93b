/*
 * Forwards an AdMob interstitial load error to the listener of the load task that owns the
 * callback, passing the LoadAdError through unchanged.
 */
package ad.loader;

import com.google.android.gms.ads.LoadAdError;

import task.RunnableTask;

public final class AdmobInterstitialErrorTask extends RunnableTask {

    public final  AdmobInterstitialLoadCallback loadCallback;
    public final  LoadAdError error;

    public AdmobInterstitialErrorTask(AdmobInterstitialLoadCallback loadCallback, LoadAdError error) {
        this.loadCallback = loadCallback;
        this.error = error;
    }

    @Override
    public void run() {
        loadCallback.owner.listener.onAdFailedToLoad(error);
    }
}
