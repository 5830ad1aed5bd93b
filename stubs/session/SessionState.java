// Stand-in for Firebase Sessions (not served here): the ids and count of this process's sessions.
package session;

import java.util.UUID;

public class SessionState {
    public final TimeProvider timeProvider;
    public final String firstSessionId;
    public int sessionIndex = -1;
    public SessionDetails currentSession;

    public SessionState(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
        this.firstSessionId = generateSessionId();
    }

    public String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
