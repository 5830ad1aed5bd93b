/*
 * Posts the "get sticker" notification when invoked as a coroutine block. It makes sure the
 * channel exists, builds a tap intent to FlashActivity that carries fromGet4Stickers, and posts
 * the notification under id 4. The block never suspends and returns Unit at once.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.AppContext
import com.taltero.singleapp.base.flash.FlashActivity
import com.taltero.singleapp.samoyed.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The "get sticker" push posted when the app goes to the background; its tap opens the splash with "fromGet4Stickers". */
class PushWorker(val completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val context = AppContext.appContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating one whose id already exists updates its name,
        // so each run may call this again.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel("get_sticker", context.getString(R.string.push_get_sticker_title), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The intent is started from the application context, outside any task, hence NEW_TASK.
        val intent = Intent(context, FlashActivity::class.java).putExtra("fromGet4Stickers", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The channel id must match "get_sticker" above; from API 26 a notification on a channel
        // that does not exist is not shown.
        val notification = NotificationCompat.Builder(context, "get_sticker")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.push_get_sticker_title))
            .setContentText(context.getString(R.string.push_get_sticker_text))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // The fixed id 4 replaces an earlier notification instead of stacking a second one.
        manager.notify(4, notification)
        return Unit
    }
}
