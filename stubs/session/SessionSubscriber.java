// Stand-in for Firebase Sessions (not served here): a subscriber of the sessions an initiator starts.
package session;

public class SessionSubscriber {
    public final SessionInitiator initiator;

    public SessionSubscriber(SessionInitiator initiator) {
        this.initiator = initiator;
    }
}
