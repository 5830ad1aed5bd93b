// Stand-in for Firebase Cloud Messaging's service (not served): the library's default handling of a delivered message.
package com.google.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A message arrives as the extras of the intent that starts the service: keys "gcm.notification.title" and
 * "gcm.notification.body" carry the notification, the other keys are the message's data. A message with a
 * notification is shown in the tray; its tap opens the launcher activity with the data as extras.
 */
public class FirebaseMessagingService extends Service {
    private static final String CHANNEL = "fcm_fallback_notification_channel";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle message = intent == null ? null : intent.getExtras();
        // Shows every message with a title, even with the app in front, and calls no
        // onMessageReceived, which Firebase does.
        if (message != null && message.getString("gcm.notification.title") != null) {
            showNotification(message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(Bundle message) {
        Bundle data = new Bundle(message);
        for (String key : message.keySet()) {
            if (key.startsWith("gcm.") || key.startsWith("google.")) data.remove(key);
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(data);
        PendingIntent tap = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), open,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Misc", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        int icon = getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(message.getString("gcm.notification.title"))
                .setContentText(message.getString("gcm.notification.body"))
                .setAutoCancel(true)
                .setContentIntent(tap);
        manager.notify("FCM-Notification:" + System.currentTimeMillis(), 0, builder.build());
    }
}
