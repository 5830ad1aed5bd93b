package util.log;

/** A stopwatch of the splash and the app-open load: started (System.nanoTime) when made; its user may restart it. */
public final class Stopwatch {
    /**
     * nanoTime only measures intervals: subtract startTime from a later nanoTime, and never
     * compare it with wall-clock time.
     */
    public long startTime = System.nanoTime();

    public Stopwatch() {
    }
}
