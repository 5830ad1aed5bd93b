package sync;

/** The result a callback hands to the thread that waits on a {@link LoadWaiter}. */
public final class LoadResultHolder<T> {
    /**
     * volatile so the waiting thread sees the value a callback thread wrote.
     */
    public volatile T result;

    public LoadResultHolder() {
    }
}
