package app.stacktrace;

/**
 * Tries each trimmer until the trace fits in 1024 frames, then falls back to a {@link StackTraceLimiter}.
 */
public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final StackTraceLimiter fallbackTrimmer;


    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new StackTraceLimiter();
    }


    @Override
    public StackTraceElement[] trim(StackTraceElement[] raw) {
        // Traces of 1024 frames or fewer come back as the same array, and no trimmer runs.
        if (raw.length <= fallbackTrimmer.maxSize) {
            return raw;
        }

        StackTraceElement[] current = raw;
        for (StackTraceTrimmer trimmer : trimmers) {
            // Stops at the first trimmer whose output fits, so later trimmers never run.
            if (current.length <= fallbackTrimmer.maxSize) {
                break;
            }
            // each trimmer works on the untrimmed trace
            current = trimmer.trim(raw);
        }

        // Runs when no trimmer got under 1024 or the list is empty. It cuts the last trimmer's
        // output, or raw if none ran.
        if (current.length > fallbackTrimmer.maxSize) {
            current = fallbackTrimmer.trim(current);
        }
        return current;
    }


}
