/*
 * Works out once, at construction, whether data collection is on by default, and keeps the answer
 * in a final field. The constructor opens a private preferences file named by a fixed prefix plus
 * persistenceKey and uses the stored flag if the key is present; otherwise it reads the same key
 * from the app's manifest metadata through the PackageManager. Either lookup falls back to true
 * when the key is absent or the package cannot be read. Later writes to the preferences do not
 * change an existing instance.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import components.Component;

/** Reads the data collection default from shared preferences or, failing that, from app metadata. */
public final class DataCollectionSettings {
  public final boolean dataCollectionEnabled;
  public final Context context;
  public final Component component;

  public DataCollectionSettings(Context context, String persistenceKey, Component component) {
    // Use device protected storage where available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Device protected storage can be read before the user unlocks the device; the swapped
      // context is also the one kept in this.context.
      context = ContextCompat.createDeviceProtectedStorageContext(context);
    }
    this.context = context;
    SharedPreferences dataCollectionPreferences =
        context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.component = component;
    // contains separates "never written" from a stored value, so the default passed to getBoolean
    // below is not used.
    if (dataCollectionPreferences.contains("firebase_data_collection_default_enabled")) {
      dataCollectionEnabled =
          dataCollectionPreferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // The helper reads this.context, so the field must be assigned before this call.
      dataCollectionEnabled = readAutoDataCollectionEnabledFromApplicationMetadata();
    }
  }

  private boolean readAutoDataCollectionEnabledFromApplicationMetadata() {
    PackageManager packageManager = context.getPackageManager();
    if (packageManager != null) {
      try {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
        // metaData can be null when the app declares no meta-data, and a missing key falls through
        // to the default.
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
          return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      } catch (PackageManager.NameNotFoundException e) {
        return true;
      }
    }

    // Reached with no PackageManager or no such metadata key, giving the same true as a failed
    // lookup.
    return true;
  }
}
