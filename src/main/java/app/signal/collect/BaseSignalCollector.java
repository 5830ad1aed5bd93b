/*
 * Supplies signal collectors with a task that turns a collected SignalData into exactly one
 * callback: JSON text of the signals, an empty string, or the recorded error.
 */
package app.signal.collect;

import java.util.Map;

import org.json.JSONObject;

import signaldata.SignalData;

public abstract class BaseSignalCollector implements SignalCollector {

    public final class SignalResultTask implements Runnable{
        public final SignalCallback callback;
        public final SignalData result;

         public SignalResultTask(SignalCallback callback, SignalData result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public final void run(){
            Map<String,String> data = result.signals;
            // Signals take priority over any error. For example, {k=v} gives {"k":"v"}, while an
            // empty map with a null errorMessage reports "" as a success.
            if(data.size() > 0){
                callback.onSignalsCollected(new JSONObject(data).toString());
            }else {
                String err = result.errorMessage;
                if(err == null){
                    callback.onSignalsCollected("");
                }else {
                    callback.onSignalsCollectionFailed(err);
                }
            }
        }
    }
}
