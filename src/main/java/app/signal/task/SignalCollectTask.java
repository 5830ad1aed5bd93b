package app.signal.task;

import android.content.Context;

import com.ironsource.sdk.service.DeviceData;
import com.ironsource.sdk.service.DeviceDataListener;

/**
 * Runnable that hands the result of DeviceData.collect(context) to the listener; any exception is printed and
 * the listener is not called.
 */
public final class SignalCollectTask implements Runnable {
    public final DeviceDataListener listener;
    public final Context context;
     public SignalCollectTask(Context context, DeviceDataListener listener){
        this.listener = listener;
        this.context = context;
     }

    @Override
    public final void run(){
         try{
             // If DeviceData.collect throws, listener.onDeviceData is skipped, so the listener gets no failure
             // signal.
             listener.onDeviceData(DeviceData.collect(context));
         }catch (Exception e){
             e.printStackTrace();
         }
    }

}
