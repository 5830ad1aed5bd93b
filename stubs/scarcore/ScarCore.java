// Stand-in for Unity Ads' SCAR adapter (not served here): the shared SCAR state of an adapter.
package scarcore;

import scarconfig.ScarConfig;

public class ScarCore {
    public final ScarConfig config;

    public ScarCore(ScarConfig config) {
        this.config = config;
    }
}
