// Stand-in for Firebase Crashlytics (not served here): logs events through the analytics connector.
package events;

import connector.AnalyticsConnector;

public class AnalyticsWrapper {
    public final AnalyticsConnector connector;

    public AnalyticsWrapper(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
