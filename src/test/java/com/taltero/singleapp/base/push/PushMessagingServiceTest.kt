/*
 * Checks that an incoming push message becomes a notification whose tap opens the splash. The test
 * starts the service with a MESSAGING_EVENT intent that carries a title, a body and a deep link.
 * It then inspects the notification that was posted and the intent behind its tap.
 */
package com.taltero.singleapp.base.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.taltero.singleapp.base.flash.FlashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    @Test
    fun aMessageLeadsToTheSplashWithItsData() {
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "New stickers")
            .putExtra("gcm.notification.body", "Come and get them")
            .putExtra("deep_link", "single://deepLink/unlock")
        // The command carries the message as intent extras, as a push message would arrive.
        Robolectric.buildService(PushMessagingService::class.java, message).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New stickers", shadowOf(notification).contentTitle)
        // savedIntent is the intent that the notification's PendingIntent would launch when
        // tapped.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(FlashActivity::class.java.name, tap.component!!.className)
        assertEquals("single://deepLink/unlock", tap.getStringExtra("deep_link"))
    }
}
