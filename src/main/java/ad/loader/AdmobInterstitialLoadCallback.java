/*
 * Receives the AdMob interstitial load result and hands it to TaskExecutor with zero delay instead
 * of acting inside the SDK callback. A failure becomes an AdmobInterstitialErrorTask and a loaded
 * ad becomes an AdmobInterstitialReadyTask. Both tasks reach the owning load task through owner.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import executor.TaskExecutor;

public final class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdmobInterstitialLoadTask owner;

    public AdmobInterstitialLoadCallback(AdmobInterstitialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        TaskExecutor.post(new AdmobInterstitialErrorTask(this, loadAdError), 0);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        TaskExecutor.post(new AdmobInterstitialReadyTask(this, interstitialAd), 0);
    }
}
