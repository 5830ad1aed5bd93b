package ad.model;

import java.util.concurrent.atomic.AtomicBoolean;

/** A loaded ad: the network's ad object and the placement source it was loaded for. */
public class AdData {
    public Object adObject;
    public AdInfo info;
    /**
     * Starts false and only isAlive sets it, never back, so each ad settles one outcome.
     */
    private final AtomicBoolean settled = new AtomicBoolean();

    public AdData() {
    }

    /** The placement key the ad was loaded for. */
    public String getPid() {
        return info == null ? null : info.pid;
    }

    /** The source (network unit) printed in logs. */
    public String getSourceName() {
        return info == null ? "" : info.network + ":" + info.unitId;
    }

    /** How many ad widgets this ad fills. */
    public int getCount() {
        // Never more than 1: an ad object fills a single widget.
        return adObject == null ? 0 : 1;
    }

    /** True for the first load outcome only, so a later one cannot replace it. */
    public boolean isAlive() {
        return settled.compareAndSet(false, true);
    }
}
