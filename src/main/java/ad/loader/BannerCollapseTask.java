/*
 * Reports a banner collapse to the owning loader's manager as an event on its ad holder, with an
 * empty parameter map.
 */
package ad.loader;

import java.util.Collections;

import task.RunnableTask;

public final class BannerCollapseTask extends RunnableTask {

	public final BannerAdListener adListener;

	public BannerCollapseTask(BannerAdListener adListener) {
		this.adListener = adListener;
	}

	@Override public final void run() {
		BannerAdListener adListener = this.adListener;
		BannerLoader loader = adListener.loader;
		// event 4 is reported when the banner collapses
		loader.manager.notifyEvent(loader.adHolder, 4, Collections.emptyMap());
	}
}
