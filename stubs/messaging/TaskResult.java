// Stand-in for Firebase Cloud Messaging's topic subscriber (not served here): pending topic operations and their sync.
package messaging;

import java.util.ArrayDeque;
import java.util.Queue;

public class TaskResult {
    public final Queue<Object> queue = new ArrayDeque<>();
    public boolean syncScheduled;

    public synchronized void scheduleSync(long delayMs) {
        syncScheduled = true;
    }
}
