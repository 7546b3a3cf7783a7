/*
 * Checks that NotificationInfo decodes from a push payload's short JSON keys, falls back to its
 * declared defaults for absent keys, and comes back equal after a round trip through an Android
 * Parcel. All three tests share one lenient Json instance. The decoding test and the parcel test
 * share one full payload string. Robolectric supplies a working Parcel on the JVM.
 */
package com.valbeto.notification.model

import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A push message's payload, read from its short keys, and handed to the notification screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationInfoTest {

    /**
     * Without ignoreUnknownKeys, any payload key the model doesn't declare would make
     * decodeFromString throw instead of skipping it.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The link value is itself escaped JSON; the first test expects it kept as a raw string in
     * localDeepLink rather than parsed.
     */
    private val payload =
        """{"ntid":"n-77","title":"Breaking","desc":"Rain alert in Indore","img":"https://img.example/n77.jpg",
           "link":"{\"type\":\"news\"}","layoutType":3,"sentTime":1700000000000,"osCh":"breaking","clearNT":true,
           "branchDeeplink":"https://link.example/a"}"""

    @Test
    fun aPushPayloadIsReadFromItsShortKeys() {
        val info = json.decodeFromString(NotificationInfo.serializer(), payload)

        assertEquals("n-77", info.nId)
        assertEquals("Rain alert in Indore", info.message)
        assertEquals("https://img.example/n77.jpg", info.imageUrl)
        assertEquals("{\"type\":\"news\"}", info.localDeepLink)
        assertEquals(3, info.notificationType)
        assertEquals(1700000000000L, info.serverTime)
        assertEquals("breaking", info.channelName)
        assertEquals(true, info.clearNotificationTray)
    }

    @Test
    fun missingKeysTakeTheirDefaults() {
        val info = json.decodeFromString(NotificationInfo.serializer(), """{"ntid":"n-1"}""")

        // With only ntid present, every other field shows its default: layout type 2, limit 100,
        // dnd on and PUSH delivery, with no actions and no branch link.
        assertEquals(2, info.notificationType)
        assertEquals(100, info.limitCount)
        assertEquals(true, info.dnd)
        assertEquals("PUSH", info.deliveryTypes)
        assertNull(info.actionList)
        assertNull(info.branchDeeplink)
    }

    @Test
    fun theInfoSurvivesTheIntentParcel() {
        val info = json.decodeFromString(NotificationInfo.serializer(), payload)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(info, 0)
        // The write leaves the position at the end of the data, so it must be rewound to 0 or the
        // read finds nothing.
        parcel.setDataPosition(0)

        // The class loader lets the parcel find NotificationInfo's creator; this overload is
        // deprecated on newer APIs in favour of the typed one, hence the suppression.
        @Suppress("DEPRECATION")
        val copy = parcel.readParcelable<NotificationInfo>(NotificationInfo::class.java.classLoader)
        parcel.recycle()

        assertEquals(info, copy)
    }
}
