package app.signal.collect;

import com.google.ads.mediation.applovin.SignalsStorage;

import latch.SignalLatch;
import signaldata.SignalData;

public final class SignalBuffer<T> {
    public final SignalLatch latch;
    public final SignalsStorage storage;
    public final SignalData signalData;

     /**
      * The latch is shared with other buffers; each buffer must report exactly once (setError or
      * addSignal) or the count never reaches zero.
      */
     public SignalBuffer(SignalLatch latch, SignalsStorage storage, SignalData data){
        this.latch = latch;
        this.storage = storage;
        this.signalData= data;
    }

    /**
     * Records the error, overwriting any earlier one, then counts down like addSignal.
     */
    public final void setError(String error){
         signalData.errorMessage = error;
         // Count down the latch and fire its completion callback once every collector has reported
         synchronized (latch) {
             // The check is <= 0, not == 0, so extra reports after zero run onComplete again.
             if (--latch.count <= 0) {
                 Runnable onComplete = latch.onComplete;
                 if (onComplete != null) {
                     onComplete.run();
                 }
             }
         }
    }

    /**
     * Stores signal under name in the signal map and, when there is a storage, token under the
     * same name; a duplicate name overwrites.
     */
    public final void addSignal(String name, String signal, T token){
        signalData.signals.put(name,signal);
        if(this.storage != null){
            this.storage.queryInfos.put(name,token);
        }
        // Count down the latch and fire its completion callback once every collector has reported
        synchronized (latch) {
            if (--latch.count <= 0) {
                Runnable onComplete = latch.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }

}
