// Stand-in for Firebase's analytics connector (not served here): registers a listener for an origin.
package connector;

import crash.AnalyticsCallback;

public interface AnalyticsConnector {
    /** The registration, or null when the origin already has a listener. */
    Object register(String origin, AnalyticsCallback listener);
}
