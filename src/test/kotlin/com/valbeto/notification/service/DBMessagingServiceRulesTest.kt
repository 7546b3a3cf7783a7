/*
 * Exercises how DBMessagingService turns a push into a NotificationInfo in two ways. One calls
 * buildNotificationInfo directly on a Bundle of SDK-style extras and checks the result. The other
 * sends a whole RemoteMessage through onMessageReceived and then polls the notification repository
 * through storedAfter until the record appears. AppStatics is reset after every test so that
 * app-wide state from one test doesn't carry into the next.
 */
package com.valbeto.notification.service

import android.os.Bundle
import android.os.Looper
import app.notification2.NotificationDatabaseProvider
import com.google.firebase.messaging.RemoteMessage
import com.valbeto.AppStatics
import com.valbeto.notification.model.NotificationInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules DBMessagingService reads a push by: the fallbacks of an SDK payload, the JSON route
 * taking precedence while the SDK texts overwrite its own, and the custom layouts falling back to
 * the basic one when custom notifications v2 are off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DBMessagingServiceRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Storing happens asynchronously, so this polls for up to 15 seconds. Each round idles the
     * main looper so that posted work runs, looks the id up in a blocking repository call and
     * returns the first non-null record, then sleeps 50 ms. If the record never appears, error
     * throws IllegalStateException naming the id.
     */
    private fun storedAfter(service: DBMessagingService, message: RemoteMessage, ntId: String): NotificationInfo {
        service.onMessageReceived(message)
        val repository = NotificationDatabaseProvider.getRepository(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Robolectric's paused main looper runs posted tasks only when idled, so without this
            // the service's main-thread work would never run.
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { repository.getNotificationInfoById(ntId) }?.let { return it }
            Thread.sleep(50)
        }
        error("$ntId was not stored")
    }

    @Test
    fun anSdkPayloadIsReadWithItsFallbacks() {
        val service = Robolectric.setupService(DBMessagingService::class.java)
        val extras = Bundle().apply {
            putString("wzrk_id", "ct-1")
            putString("nt", "Title")
            putString("nm", "Message")
            // "abc" is not a number, so serverTime falls back to 0, as asserted below.
            putString("sentTime", "abc")
            // An unrecognised layout name such as "wide" yields the basic type 2.
            putString("ct_layout_type", "wide")
            putString("ct_share_url", "https://example.test/s/1")
            // A blank share text falls back to the app's share_text string resource.
            putString("ct_share_txt", " ")
            // Upper-case "TRUE" still sets isVideo, so the flag is read without regard to case.
            putString("ct_is_video", "TRUE")
            putString("wzrk_dl", "dbapp://newsfeed/detail/1")
        }

        val info = service.buildNotificationInfo(extras)

        assertEquals("ct-1", info.nId)
        assertEquals("Title", info.title)
        assertEquals("Message", info.message)
        assertEquals(0L, info.serverTime)
        assertEquals(2, info.notificationType)
        assertEquals("dbapp://newsfeed/detail/1", info.localDeepLink)
        assertTrue(info.isVideo)
        val share = info.actionList!!.single()
        assertEquals("SHARE", share.actionType)
        assertEquals(service.getString(com.valbeto.notification.R.string.share_text), share.actionText)
        assertEquals("https://example.test/s/1", share.actionUrl)

        // No share url: no action; no id: a fresh one for each message.
        val bare = Bundle().apply { putString("sentTime", "1700000000000") }
        val first = service.buildNotificationInfo(bare)
        assertTrue(first.actionList!!.isEmpty())
        assertEquals(1700000000000L, first.serverTime)
        assertFalse(first.isVideo)
        // Two builds from the same id-less bundle must produce different ids.
        assertNotEquals(first.nId, service.buildNotificationInfo(bare).nId)
    }

    @Test
    fun aJsonPayloadWithSdkKeysTakesTheJsonRouteWithTheSdkTexts() {
        val service = Robolectric.setupService(DBMessagingService::class.java)
        // With jsonData present the JSON route is taken, yet nt and nm replace the JSON title and
        // desc, and the non-numeric sentTime again leaves serverTime at 0.
        val message = RemoteMessage.Builder("sender@fcm")
            .addData("jsonData", """{"ntid":"both-1","title":"Json title","desc":"Json text","dnd":false,"layoutType":2}""")
            .addData("wzrk_pn", "true")
            .addData("nt", "Sdk title")
            .addData("nm", "Sdk text")
            .addData("sentTime", "not a number")
            .build()

        val stored = storedAfter(service, message, "both-1")

        assertEquals("Sdk title", stored.title)
        assertEquals("Sdk text", stored.message)
        assertEquals(0L, stored.serverTime)
    }

    @Test
    fun withoutCustomNotificationsTheCustomLayoutsFallBackToTheBasicOne() {
        val service = Robolectric.setupService(DBMessagingService::class.java)
        // Type 9 with a background colour and banner image is stored as type 8 with both custom
        // fields cleared, since custom notifications v2 are off under this test's default
        // configuration.
        val message = RemoteMessage.Builder("sender@fcm")
            .addData("jsonData", """{"ntid":"custom-9","title":"Coloured","desc":"Card","dnd":false,"layoutType":9,""" +
                """"bgColor":"#ff0000","bannerImg":"https://example.test/b.png"}""")
            .build()

        val stored = storedAfter(service, message, "custom-9")

        assertEquals(8, stored.notificationType)
        assertNull(stored.notifBgColor)
        assertNull(stored.bannerImageUrl)
    }
}
