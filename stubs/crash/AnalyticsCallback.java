// Stand-in for a Firebase Crashlytics internal (not served here): the analytics listener with the queue it feeds.
package crash;

import events.EventFlusher;
import events.EventQueue;

public class AnalyticsCallback {
    public EventQueue queue;
    public EventFlusher flusher;
}
