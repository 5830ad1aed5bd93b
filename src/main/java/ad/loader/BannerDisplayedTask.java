/*
 * Task posted for a banner display event; running it does nothing.
 */
package ad.loader;

import task.RunnableTask;

public final class BannerDisplayedTask extends RunnableTask {

	@Override public final void run() {

	}
}
