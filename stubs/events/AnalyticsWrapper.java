// Stand-in for a Firebase Crashlytics internal (not served here): sends events through the analytics connector.
package events;

import connector.AnalyticsConnector;

public class AnalyticsWrapper {
    final AnalyticsConnector connector;

    public AnalyticsWrapper(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
