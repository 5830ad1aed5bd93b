// Stand-in for Unity Ads' SCAR adapter (not served here): collected signals by name, or an error.
package signaldata;

import java.util.HashMap;
import java.util.Map;

public class SignalData {
    public final Map<String, String> signals = new HashMap<>();
    public String errorMessage;
}
