// Stand-in for Unity Ads' SCAR adapter (not served here): the signal collector of an adapter's ScarCore.
package signals;

import scarcore.ScarCore;
import scarsignals.AppLovinSignals;

public class SignalCollector extends AppLovinSignals {
    public final ScarCore core;

    public SignalCollector(ScarCore core) {
        super(null);
        this.core = core;
    }
}
