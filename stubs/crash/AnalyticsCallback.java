// Stand-in for Firebase Crashlytics (not served here): the listener of analytics events, with where they go.
package crash;

import events.EventFlusher;
import events.EventQueue;

public class AnalyticsCallback {
    public EventQueue queue;
    public EventFlusher flusher;
}
