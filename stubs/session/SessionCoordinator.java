// Stand-in for Firebase Sessions (not served here): the listener a session initiator reports to.
package session;

public class SessionCoordinator {
    public interface Listener extends SessionRepository {
    }
}
