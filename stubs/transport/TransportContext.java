// Stand-in for Firebase's event transport (not served here): makes transport contexts.
package transport;

public class TransportContext {
    public static TransportContextValue.Builder builder() {
        return new TransportContextValue.Builder();
    }
}
