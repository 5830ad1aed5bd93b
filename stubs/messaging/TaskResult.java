// Stand-in for a Firebase Cloud Messaging internal (not served here): the topic operations waiting to sync.
package messaging;

import java.util.ArrayDeque;

public class TaskResult {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public boolean syncScheduled;

    public synchronized void scheduleSync(long delayMs) {
        syncScheduled = true;
    }
}
