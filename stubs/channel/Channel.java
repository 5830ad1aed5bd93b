// Stand-in for a Firebase internal (not served here): a channel's listener type.
package channel;

public final class Channel {
    public interface Listener {
    }
}
