/*
 * Receives AppLovin MAX native ad callbacks and defers the click, load-failure and load events
 * through TaskExecutor with zero delay. It keeps the MaxNativeAdLoader so that the loaded task can
 * pair it with the ad.
 */
package ad.loader;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import executor.TaskExecutor;

public final class NativeAdListener extends MaxNativeAdListener {

	public final NativeLoader loader;
	public final MaxNativeAdLoader adLoader;

	public NativeAdListener(NativeLoader loader, MaxNativeAdLoader adLoader) {
		this.loader = loader;
		this.adLoader = adLoader;
	}

	@Override public final void onNativeAdClicked(MaxAd ad) {
		TaskExecutor.post(new NativeClickTask(this, ad), 0L);
	}

	@Override public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
		TaskExecutor.post(new NativeLoadFailedTask(this, adUnitId, error), 0L);
	}

	/**
	 * The rendered MaxNativeAdView, which may be null, is not passed on; only the MaxAd goes to
	 * the task.
	 */
	@Override public final void onNativeAdLoaded(@Nullable MaxNativeAdView ad, MaxAd maxAd) {
		TaskExecutor.post(new NativeLoadedTask(this, maxAd), 0L);
	}
}
