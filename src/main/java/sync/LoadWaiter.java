package sync;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Lets a loading thread wait until each of a number of callbacks has come, or a time runs out. */
public final class LoadWaiter {
    private final CountDownLatch latch;

    public LoadWaiter(int count) {
        // A count of 0 lets await return at once. A negative count throws
        // IllegalArgumentException.
        latch = new CountDownLatch(count);
    }

    public void countDown() {
        latch.countDown();
    }

    /** A callback that no longer counts (a late result): the wait goes on. */
    public void skip() {
    }

    public void await(long timeoutMs) {
        try {
            // The boolean result is dropped, so to the caller a timeout looks the same as every
            // callback arriving.
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
