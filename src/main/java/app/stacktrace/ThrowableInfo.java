/*
 * Copies a throwable's message, class name and trimmed stack trace, then does the same for its
 * cause chain. The result is a linked list of snapshots that ends at the first null cause.
 */
package app.stacktrace;

/**
 * Snapshot of a {@link Throwable} and its causes, with trimmed stack traces
 */
public final class ThrowableInfo {

    public final String message;

    public final String className;

    public final StackTraceElement[] stackTrace;

    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceTrimmer trimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = trimmer.trim(throwable.getStackTrace());
        Throwable realCause = throwable.getCause();
        // Each cause is snapshotted by recursion with the same trimmer, so every level of the
        // chain is trimmed the same way.
        this.cause = realCause != null ? new ThrowableInfo(realCause, trimmer) : null;
    }


}
