package ad.loader;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import executor.TaskExecutor;

/**
 * Both outcomes are reposted to TaskExecutor with no delay. A loaded ad goes to
 * PangleInterstitialReadyTask, which wires its callbacks and reports onAdLoaded.
 */
public final class PangleInterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final PangleInterstitialLoadTask outer;

    public PangleInterstitialLoadListener(PangleInterstitialLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {
        TaskExecutor.post(new PangleInterstitialReadyTask(this, ad), 0);
    }

    @Override
    public void onError(int code, String message) {
        TaskExecutor.post(new PangleInterstitialErrorTask(this, code, message), 0);
    }
}
