// Stand-in for Unity Ads' SCAR adapter (not served here): a countdown of signal collectors, with what runs at zero.
package latch;

public class SignalLatch {
    public int count;
    public Runnable onComplete;
}
