// Stand-in for Unity Ads' SCAR adapter (not served here): receives collected signals as JSON, or the failure.
package app.signal.collect;

public interface SignalCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
