package push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.atomic.AtomicBoolean;

/** Which push channel the app can use: none when notifications are off, FCM when the app declares its messaging service. */
public final class PushState {
    public static final AtomicBoolean disabled = new AtomicBoolean();
    public static final AtomicBoolean fcmEnabled = new AtomicBoolean();

    private PushState() {
    }

    public static void init(Context context) {
        // Read once here, so notifications turned on or off later are not seen until init runs
        // again.
        disabled.set(!NotificationManagerCompat.from(context).areNotificationsEnabled());
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Only services in this app's own package are matched, so another app's messaging service
        // never counts.
        fcmEnabled.set(!context.getPackageManager().queryIntentServices(messaging, 0).isEmpty());
    }
}
