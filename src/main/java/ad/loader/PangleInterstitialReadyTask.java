/*
 * Runs on TaskExecutor after a Pangle interstitial loads. It hooks the ad's interaction callbacks,
 * stores the ad in the load task's holder and then reports the load. Each interaction is reposted
 * to TaskExecutor with no delay before it reaches the loader callback. Clicks and shows become
 * onAdClicked and onAdImpression, a dismissal becomes extra event 9, and a show failure posts a
 * task that does nothing.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import executor.TaskExecutor;
import task.RunnableTask;

/**
 * Runs after a successful load. It wires interaction callbacks, stores the ad in the holder and
 * reports onAdLoaded.
 */
public final class PangleInterstitialReadyTask extends RunnableTask {

    /**
     * Gives access, through its outer task, to the loader callback and ad holder.
     */
    public final PangleInterstitialLoadListener listener;
    public final PAGInterstitialAd ad;

    public PangleInterstitialReadyTask(PangleInterstitialLoadListener listener, PAGInterstitialAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    public void run() {
        // Every interaction is moved onto TaskExecutor rather than run in the SDK callback's own
        // call.
        PAGInterstitialAdInteractionCallback adListener = new PAGInterstitialAdInteractionCallback() {
            @Override
            public final void onAdClicked() {
                TaskExecutor.post(new RunnableTask() {
                    public void run() {
                        listener.outer.listener.onAdClicked();
                    }
                }, 0);
            }

            @Override
            public final void onAdDismissed() {
                TaskExecutor.post(new RunnableTask() {
                    public void run() {
                        // A dismissal is reported as extra event 9, the same code the AdMob loader
                        // uses when an interstitial closes.
                        listener.outer.listener.onAdExtraEvent(9);
                    }
                }, 0);
            }

            @Override
            public final void onAdShowFailed(@NonNull PAGErrorModel pagErrorModel) {
                TaskExecutor.post(new InterstitialShowFailedTask(), 0);
            }

            @Override
            public final void onAdShowed() {
                TaskExecutor.post(new RunnableTask() {
                    public void run() {
                        listener.outer.listener.onAdImpression();
                    }
                }, 0);
            }
        };
        // Callbacks are attached before the ad is stored and onAdLoaded is called, so events after the
        // load are already routed.
        ad.setAdInteractionListener(adListener);

        // The ad is stored before onAdLoaded, so the callback can read adObject from the holder
        // when it builds its result.
        listener.outer.ad.adObject = ad;
        listener.outer.listener.onAdLoaded();
    }
}
