/*
 * Reports a banner expansion to the owning loader's manager as an event on its ad holder, with an
 * empty parameter map.
 */
package ad.loader;

import java.util.Collections;

import task.RunnableTask;

public final class BannerExpandTask extends RunnableTask {

	public final BannerAdListener adListener;

	public BannerExpandTask(BannerAdListener adListener) {
		this.adListener = adListener;
	}

	@Override public final void run() {
		BannerAdListener adListener = this.adListener;
		BannerLoader loader = adListener.loader;
		// event 3 is reported when the banner expands
		loader.manager.notifyEvent(loader.adHolder, 3, Collections.emptyMap());
	}
}
