// Stand-in for Firebase Sessions (not served here): where started sessions go.
package session;

public interface SessionRepository {
    void onSessionStarted(SessionDetails session);
}
