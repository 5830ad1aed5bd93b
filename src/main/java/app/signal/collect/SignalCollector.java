/*
 * Contract for collecting signals, either for one ad type or for all, given a Context, request
 * data, a SignalLatch and the SignalData result.
 */
package app.signal.collect;

import android.content.Context;

import latch.SignalLatch;
import request.AdRequestData;
import signaldata.SignalData;

public interface SignalCollector {
    void collectSignalsForAdType(Context context, String adType, AdRequestData requestData, SignalLatch latch, SignalData result);
    void collectSignals(Context context, AdRequestData requestData, SignalLatch latch, SignalData result);
}
