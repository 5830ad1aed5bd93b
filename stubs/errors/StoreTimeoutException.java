// Stand-in for Firebase's event store (not served here): the store could not be reached in time.
package errors;

public class StoreTimeoutException extends RuntimeException {
    public StoreTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
