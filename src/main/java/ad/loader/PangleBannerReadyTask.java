/*
 * Finishes a successful Pangle banner load on TaskExecutor. It wires the banner's interaction
 * callbacks, stores the banner as the ad's adObject, and then tells the owner's listener that the
 * ad loaded. Click and show callbacks are reposted to the executor with delay 0, and there they
 * call onAdClicked and onAdImpression on holder.owner.listener. Dismissal does not reach that
 * listener from here; it is handed to a PangleBannerDismissTask instead.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

import ad.loader.PangleBannerLoadTask.PangleBannerListener;
import executor.TaskExecutor;
import task.RunnableTask;

public final class PangleBannerReadyTask extends RunnableTask {
    public final PangleBannerListener holder;
    public final PAGBannerAd banner;


    public PangleBannerReadyTask(PangleBannerListener holder, PAGBannerAd banner) {
        this.holder = holder;
        this.banner = banner;
    }

    @Override
    public void run() {
        PAGBannerAdInteractionListener adListener = new PAGBannerAdInteractionListener() {

            @Override
            public final void onAdClicked() {
                // Reposting runs the listener on the executor rather than inside the SDK's
                // callback.
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        holder.owner.listener.onAdClicked();
                    }
                }, 0);
            }

            @Override
            public final void onAdDismissed() {
                TaskExecutor.post(new PangleBannerDismissTask(), 0);
            }

            @Override
            public final void onAdShowed() {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        holder.owner.listener.onAdImpression();
                    }
                }, 0);
            }
        };
        // The listener is attached before adObject is set and onAdLoaded is called, so show and click
        // events after the load are already routed.
        banner.setAdInteractionListener(adListener);

        // This must come before onAdLoaded, so a listener reading ad.adObject at that moment finds
        // the banner.
        holder.owner.ad.adObject = banner;
        holder.owner.listener.onAdLoaded();
    }
}
