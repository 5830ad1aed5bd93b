// Stand-in for Firebase's event bus (not served here): a subscriber.
package payload;

public interface PayloadHandler {
    void handle(Payload payload);
}
