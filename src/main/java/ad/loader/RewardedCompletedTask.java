/*
 * Task posted when a rewarded video completes; running it does nothing.
 */
package ad.loader;

import task.RunnableTask;

public final class RewardedCompletedTask extends RunnableTask {

	@Override public final void run() {

	}
}
