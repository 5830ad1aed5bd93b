// Stand-in for Firebase Crashlytics (not served here): logs events through the wrapper, waiting in the given unit.
package events;

import java.util.concurrent.TimeUnit;

public class EventFlusher {
    public final AnalyticsWrapper logger;
    public final TimeUnit unit;

    public EventFlusher(AnalyticsWrapper logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }
}
