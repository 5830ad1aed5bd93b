/*
 * Task posted when a banner is hidden; running it does nothing.
 */
package ad.loader;

import task.RunnableTask;

public final class BannerHiddenTask extends RunnableTask {

	@Override public final void run() {

	}
}
