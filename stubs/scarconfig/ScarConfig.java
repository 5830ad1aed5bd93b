// Stand-in for Unity Ads' SCAR adapter (not served here): where signals are sent.
package scarconfig;

public class ScarConfig {
    public final String signalsUrl;

    public ScarConfig(String signalsUrl) {
        this.signalsUrl = signalsUrl;
    }
}
