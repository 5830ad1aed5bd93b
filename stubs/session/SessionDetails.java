// Stand-in for Firebase Sessions (not served here): one started session.
package session;

public class SessionDetails {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long timestampMicros;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long timestampMicros) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.timestampMicros = timestampMicros;
    }
}
