/*
 * Marks AdMob as ready as soon as its SDK reports initialization complete, whatever the adapter
 * statuses say, and logs it.
 */
package ad.manager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import logging.Logger;

public final class AdmobInitListener implements OnInitializationCompleteListener {

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    AdManager.admobReady = true;
    Logger.info(AdManager.TAG, "Admob initialized");
  }

}
