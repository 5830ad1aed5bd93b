package app.signal.task;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

/**
 * Runnable that hands the result of b_2.a(context) to the listener; any exception is printed and
 * the listener is not called.
 */
public final class SignalCollectTask implements Runnable {
    public final d_2 listener;
    public final Context context;
     public SignalCollectTask(Context context, d_2 listener){
        this.listener = listener;
        this.context = context;
     }

    @Override
    public final void run(){
         try{
             // If b_2.a throws, listener.a is skipped entirely, so the listener gets no failure
             // signal.
             listener.a(b_2.a(context));
         }catch (Exception e){
             e.printStackTrace();
         }
    }

}
