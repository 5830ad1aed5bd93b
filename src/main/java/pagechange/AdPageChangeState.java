package pagechange;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The page-change ads' counters of this run of the app: pages changed, and whether the begin and rate ads were shown. */
public final class AdPageChangeState {
    /**
     * These are static, so the counts live only in memory and start over each time the process
     * starts.
     */
    public static final AtomicInteger pageCount = new AtomicInteger();
    public static final AtomicBoolean beginShown = new AtomicBoolean();
    public static final AtomicBoolean rateShown = new AtomicBoolean();

    private AdPageChangeState() {
    }
}
