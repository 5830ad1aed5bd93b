/*
 * Task posted when a rewarded video starts; running it does nothing.
 */
package ad.loader;

import task.RunnableTask;

public final class RewardedStartedTask extends RunnableTask {

	@Override public final void run() {

	}
}
