// Stand-in for Firebase's event bus (not served here): an event.
package payload;

public class Payload {
}
