package ad.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** A placement (a group, pid + group = true) or one of its sources (a network unit to load). */
public class AdInfo {
    /** The ad networks, by ordinal. */
    public enum Network { ADMOB, PANGLE, MAX, VUNGLE, MINTEGRAL }

    public String pid;
    public String unitId;
    public String title;
    public Object extra;
    /** The raw ad format: 1 banner, 2 interstitial, 3 native, 4 rewarded, 6 app-open. */
    public int format;
    /** The raw banner size (3 = medium rectangle). */
    public int size;
    public int position;
    public int priority;
    public boolean valid = true;
    public boolean enabled = true;
    public boolean preloadEnabled = true;
    public boolean autoLoad;
    public boolean group;
    public boolean hasAllChildrenLoaded;
    public List<AdInfo> children = new ArrayList<>();
    public Collection<?> widgets = new ArrayList<>();
    public long delay;
    public long waitTime;
    /**
     * Default load limit of one source: 10 s.
     */
    public long timeout = 10000L;
    public Map<String, Object> extras = new HashMap<>();
    public Network network = Network.ADMOB;

    public AdInfo() {
    }

    /**
     * A placement with no sources yet; other fields keep their defaults (valid, enabled, 10 s
     * timeout).
     */
    public static AdInfo create(String pid, String title) {
        AdInfo info = new AdInfo();
        info.pid = pid;
        info.title = title;
        info.group = true;
        return info;
    }

    public List<AdInfo> getChildren() {
        return children;
    }

    /** How long a placement load waits for its sources. */
    public long getWaitTime() {
        return waitTime;
    }

    /** How long one source's load may take. */
    public long getTimeout() {
        return timeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdInfo)) {
            return false;
        }
        AdInfo other = (AdInfo) o;
        // Groups are equal by pid alone; sources also need the same network and unitId, so one
        // unit id on two networks stays two sources.
        return group == other.group && Objects.equals(pid, other.pid)
                && (group || (Objects.equals(unitId, other.unitId) && network == other.network));
    }

    @Override
    public int hashCode() {
        // Hashes only fields every equal pair shares, so sources of one placement share a hash and
        // equals stays consistent.
        return Objects.hash(pid, group);
    }

    @Override
    public String toString() {
        return "AdInfo{" + pid + (group ? "" : "|" + network + ":" + unitId) + ", format=" + format + "}";
    }
}
