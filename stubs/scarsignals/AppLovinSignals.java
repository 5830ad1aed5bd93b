// Stand-in for Unity Ads' SCAR adapter (not served here): a signal collector; with no ad SDK to ask, each collection reports an error.
package scarsignals;

import android.content.Context;

import com.google.ads.mediation.applovin.SignalsStorage;

import app.signal.collect.BaseSignalCollector;
import app.signal.collect.SignalBuffer;
import latch.SignalLatch;
import request.AdRequestData;
import signaldata.SignalData;

public class AppLovinSignals extends BaseSignalCollector {
    public final SignalsStorage storage;

    public AppLovinSignals(SignalsStorage storage) {
        this.storage = storage;
    }

    @Override
    public void collectSignalsForAdType(Context context, String adType, AdRequestData requestData, SignalLatch latch, SignalData result) {
        new SignalBuffer<Object>(latch, storage, result).setError("No ad SDK to collect " + adType + " signals from");
    }

    @Override
    public void collectSignals(Context context, AdRequestData requestData, SignalLatch latch, SignalData result) {
        collectSignalsForAdType(context, "all", requestData, latch, result);
    }
}
