/*
 * Finishes an AdMob interstitial load when run. It attaches a full-screen callback and a paid
 * listener to the loaded ad, stores the ad in the owning task's holder, and only then tells the
 * listener it loaded. Each full-screen event is reposted to TaskExecutor with zero delay.
 * Dismissal, impression and click reach the owner's listener, while show and show-failure post
 * tasks that do nothing.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import executor.TaskExecutor;
import task.RunnableTask;

public final class AdmobInterstitialReadyTask extends RunnableTask {
    public static final int DEFAULT_FLAG = 0;

    public final AdmobInterstitialLoadCallback loader;
    public final InterstitialAd interstitialAd;

    public AdmobInterstitialReadyTask(AdmobInterstitialLoadCallback loader, InterstitialAd interstitialAd) {
        this.loader = loader;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        // The owner's listener is looked up through loader.owner each time an event fires, not
        // captured when the callback is built.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        loader.owner.listener.onAdClosed();
                    }
                }, 0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                TaskExecutor.post(new AdmobInterstitialFailTask(), 0);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                TaskExecutor.post(new AdmobInterstitialShowTask(), 0);
            }

            @Override
            public void onAdImpression() {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        loader.owner.listener.onAdImpression();
                    }
                }, 0);
            }

            @Override
            public void onAdClicked() {
                TaskExecutor.post(new RunnableTask(){
                    @Override
                    public void run() {
                        loader.owner.listener.onAdClicked();
                    }
                }, 0);
            }
        };
        // Both listeners are attached before the ad is published in the holder, so a show started
        // from onAdLoaded already reports its events and revenue.
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        interstitialAd.setOnPaidEventListener(new com.applovin.exoplayer2.h.m0_2(loader.owner.holder, 11));
        loader.owner.holder.adObject = interstitialAd;
        // Called last, so a listener that reads holder.adObject inside onAdLoaded finds this
        // interstitial.
        loader.owner.listener.onAdLoaded();
    }
}
