package app.signal.collect;

import java.util.Map;

import com.google.ads.mediation.applovin.b_2;

import latch.SignalLatch;
import signaldata.SignalData;

public final class SignalBuffer<T> {
    public final SignalLatch counter;
    public final b_2 extras;
    public final SignalData signalData;

     /**
      * The latch is shared with other buffers; each buffer must report exactly once (setError or
      * addSignal) or the count never reaches zero.
      */
     public SignalBuffer(SignalLatch latch, b_2 extras, SignalData data){
        this.counter = latch;
        this.extras = extras;
        this.signalData= data;
    }

    /**
     * Records the error, overwriting any earlier one, then counts down like addSignal.
     */
    public final void setError(String error){
         signalData.errorMessage = error;
         // Count down the latch and fire its completion callback once every collector has reported
         synchronized (counter) {
             // The check is <= 0, not == 0, so extra reports after zero run onComplete again.
             if (--counter.count <= 0) {
                 Runnable onComplete = (Runnable) counter.onComplete;
                 if (onComplete != null) {
                     onComplete.run();
                 }
             }
         }
    }

    /**
     * Stores extras under name in the signal map and, when extras holder exists, token under the
     * same name; a duplicate name overwrites.
     */
    public final void addSignal(String name, String extras, T token){
        ((Map) signalData.signals).put(name,extras);
        if(this.extras != null){
            ((Map) this.extras.c).put(name,token);
        }
        // Count down the latch and fire its completion callback once every collector has reported
        synchronized (counter) {
            if (--counter.count <= 0) {
                Runnable onComplete = (Runnable) counter.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }


}
