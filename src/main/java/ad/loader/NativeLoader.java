/*
 * Starts an AppLovin MAX native ad load when run as a task, and accepts any Context. A
 * NativeAdListener bound to this loader and the new MaxNativeAdLoader carries results back, and
 * the holder is filled only when NativeLoadedTask runs.
 */
package ad.loader;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdData;
import ad.model.AdInfo;
import logging.Logger;
import task.RunnableTask;

public final class NativeLoader extends RunnableTask {

	public final Context context;
	public final MaxAdListener listener;
	public final MaxAdLoader manager;
	public final AdData adHolder;
	public final AdRequest request;

	public NativeLoader(
		Context context,
		MaxAdListener adLoadCallback,
		MaxAdLoader manager,
		AdSlot adHolder,
		AdRequest adRequest
	) {
		this.manager = manager;
		this.request = adRequest;
		this.context = context;
		this.adHolder = adHolder;
		this.listener = adLoadCallback;
	}

	@Override public final void run() {
		AdInfo adInfo = this.request;
		Logger.log("AD.Loader.MaxAdLoader", "loadNativeAd. adInfo=" + adInfo);
		try {
			MaxNativeAdLoader adLoader = new MaxNativeAdLoader(adInfo.unitId, this.context);
			adLoader.setNativeAdListener(new NativeAdListener(this, adLoader));
			adLoader.loadAd();
		} catch (Exception e) {
			this.listener.onAdLoadFailed(adInfo.unitId, MaxAdLoader.createFatalError(this.manager));
		}
	}
}
