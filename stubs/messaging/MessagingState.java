// Stand-in for Firebase messaging internals (not served here): the lock of its shared state.
package messaging;

public class MessagingState {
    public static final Object LOCK = new Object();
}
