package app.stacktrace;

/**
 * Limit the number of frames in your trace, keeping the first and the last ones
 */
public final class StackTraceLimiter implements StackTraceTrimmer {

    public final int maxSize = 1024;

    @Override
    public StackTraceElement[] trim(StackTraceElement[] raw) {
        final int size = raw.length;
        // A trace at or under the limit is returned as the same array, not a copy.
        if (size <= maxSize) {
            return raw;
        }

        // For 3000 frames this keeps indexes 0–511 and 2488–2999. An odd maxSize would give the
        // extra frame to the front.
        int backCount = maxSize / 2;
        int frontCount = maxSize - backCount;
        StackTraceElement[] trimmed = new StackTraceElement[maxSize];

        System.arraycopy(raw, 0, trimmed, 0, frontCount);
        System.arraycopy(raw, raw.length - backCount, trimmed, frontCount, backCount);
        return trimmed;
    }


}
