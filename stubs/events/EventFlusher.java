// Stand-in for a Firebase Crashlytics internal (not served here): hands queued events to analytics.
package events;

import java.util.concurrent.TimeUnit;

public class EventFlusher {
    final AnalyticsWrapper wrapper;
    final TimeUnit unit;

    public EventFlusher(AnalyticsWrapper wrapper, TimeUnit unit) {
        this.wrapper = wrapper;
        this.unit = unit;
    }
}
