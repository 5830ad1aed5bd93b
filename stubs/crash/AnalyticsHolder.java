// Stand-in for a Firebase Crashlytics internal (not served here): events kept until analytics is available.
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
