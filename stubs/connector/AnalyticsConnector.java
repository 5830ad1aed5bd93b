// Stand-in for Firebase Analytics' connector (not served here): registers a listener under an origin; null when it cannot.
package connector;

import crash.AnalyticsCallback;

public interface AnalyticsConnector {
    Object register(String origin, AnalyticsCallback listener);
}
