package app.stacktrace;

/** Stand-in for the crash reporter's stack-trace trimming strategy type (the SDK is not served). */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] raw);
}
