// Stand-in for Firebase Crashlytics (not served here): events waiting for analytics, and where they go once it is there.
package crash;

import java.util.ArrayList;
import java.util.List;

import events.EventFlusher;
import events.EventQueue;

public class AnalyticsHolder {
    public final List<Object> pendingEvents = new ArrayList<>();
    public EventQueue queue;
    public EventFlusher flusher;
}
