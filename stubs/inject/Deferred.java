// Stand-in for Firebase's component runtime (not served here): a value that becomes available later.
package inject;

public interface Deferred<T> {
    interface Handler {
        void onAnalyticsAvailable(Result<?> result);
    }
}
