// Stand-in for Firebase's event store internals (not served here): the store's encoding.
package format;

public class StoreFormat {
}
