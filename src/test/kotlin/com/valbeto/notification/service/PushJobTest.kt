/*
 * Sends jsonData push messages through DBMessagingService.onMessageReceived and polls for their
 * effects, since posting and storing finish asynchronously. The first test waits for both the tray
 * notification, read from Robolectric's shadow NotificationManager, and the stored record. It then
 * checks their texts and channel, that exactly one batch-tracking work is queued and that the
 * background flag is set. The second test sends a payload without dnd and expects the silent
 * delayed notification. AppStatics is reset after each test.
 */
package com.valbeto.notification.service

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import app.notification2.NotificationDatabaseProvider
import app.notification2.notificationReceivedInBackground
import com.google.firebase.messaging.RemoteMessage
import com.valbeto.AppStatics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Push: a data message handed to DBMessagingService.onMessageReceived, as the messaging
 * library hands it over, under DBApplication: the service decodes its JSON payload, NotificationHelper2
 * posts the notification in the tray and the notification database holds it; the app being in the
 * background is remembered. A message that doesn't say "dnd": false is held back: the tray shows the
 * silent delayed notification with Remote Config's texts instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun aDataMessageIsPostedAndStored() {
        val app = RuntimeEnvironment.getApplication()
        // "extra" is no model field; decoding must skip it rather than fail.
        val payload = """{"ntid":"push-7","title":"Monsoon reaches the coast","desc":"Rain expected all week",""" +
            """"link":"dbapp://newsfeed/detail/7","layoutType":2,"dnd":false,"osCh":"News","extra":"ignored"}"""
        val message = RemoteMessage.Builder("sender@fcm").addData("jsonData", payload).build()

        val service = Robolectric.setupService(DBMessagingService::class.java)
        service.onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val repository = NotificationDatabaseProvider.getRepository(app)
        val deadline = System.currentTimeMillis() + 15_000
        var stored = runBlocking { repository.getNotificationInfoById("push-7") }
        // Loops until the tray holds a notification and the record is stored, or 15 seconds pass;
        // each round idles the main looper, waits 50 ms and queries the repository again.
        while ((shadowOf(manager).allNotifications.isEmpty() || stored == null) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            stored = runBlocking { repository.getNotificationInfoById("push-7") }
        }

        val posted = shadowOf(manager).allNotifications
        // Exactly one notification: the message must not also produce the delayed notification,
        // since it says "dnd": false.
        assertEquals(1, posted.size)
        val extras = posted[0].extras
        assertEquals("Monsoon reaches the coast", extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Rain expected all week", extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The channel id is the payload's osCh value.
        assertEquals("News", posted[0].channelId)

        assertNotNull("stored in the notification database", stored)
        assertEquals("Monsoon reaches the coast", stored!!.title)
        assertEquals("dbapp://newsfeed/detail/7", stored.localDeepLink)
        // Its delivery is tracked in the batch: the tracking work is queued.
        val workManager = WorkManager.getInstance(app)
        // This wait reuses the earlier deadline, so both waits share one 15-second budget.
        var batch = workManager.getWorkInfosForUniqueWork("NotificationBatchTrackingWorker").get()
        while (batch.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            batch = workManager.getWorkInfosForUniqueWork("NotificationBatchTrackingWorker").get()
        }
        // One entry under the unique work name shows the delivery was queued once, not once per
        // step.
        assertEquals(1, batch.size)
        // No activity is started: the app is in the background.
        assertTrue(repository.prefDatasource.notificationReceivedInBackground)
    }

    @Test
    fun aDataMessageWithoutDndIsPostedAsTheDelayedNotification() {
        val app = RuntimeEnvironment.getApplication()
        // No "dnd" key at all counts as not false, so this message is held back.
        val payload = """{"ntid":"push-8","title":"Counting goes on overnight","desc":"Results by noon","layoutType":2,"osCh":"News"}"""
        Robolectric.setupService(DBMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("jsonData", payload).build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val deadline = System.currentTimeMillis() + 15_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // single() also fails if more than one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Silent", posted.channelId)
        assertEquals("News is waiting for you", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // The title and text come from Remote Config rather than the payload, which is why neither
        // payload string appears.
        assertEquals("Open the app to read the latest stories", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }
}
