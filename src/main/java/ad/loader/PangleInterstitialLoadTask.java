/*
 * Runs on TaskExecutor to start a Pangle interstitial load for the configured unit id. The result
 * comes back through PangleInterstitialLoadListener, which reposts it as a ready or error task.
 * Both reach this task's callback and holder through its outer field.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import logging.Logger;
import ad.model.AdData;
import pangle.AdRequestConfig;
import pangle.AdRequestHolder;
import task.RunnableTask;

public final class PangleInterstitialLoadTask extends RunnableTask {

    public final AdRequestConfig request;
    public final PangleAdLoader.LoadCallback listener;
    public final AdData ad;

    public PangleInterstitialLoadTask(AdRequestConfig request, PangleAdLoader.LoadCallback listener, AdRequestHolder ad) {
        this.request = request;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        Logger.log("AD.Loader.Pangle", "loadInterstitialAd. " + request);
        try {
            // This local request shadows the field, so the unit id below must be read through
            // this.request.
            PAGInterstitialRequest request = new PAGInterstitialRequest();
            PAGInterstitialAd.loadAd(this.request.unitId, request, new PangleInterstitialLoadListener(this));
        } catch (Exception e) {
            // An exception from building or starting the load is reported at once on this thread
            // as code 50 and is not logged.
            listener.onAdLoadFailed(50, "Load ad failed.");
        }
    }
}
