// Stand-in for a Firebase internal channel (not served here): its listener type.
package channel;

public class Channel {
    public interface Listener {
    }
}
