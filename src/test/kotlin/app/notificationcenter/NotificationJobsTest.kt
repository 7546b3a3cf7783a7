/*
 * Checks two notification features through their analytics and preference effects. TrackingManager
 * is initialised before each test with a sender that records only sendUserEvent calls. A test can
 * then read the event name, properties and tracking options that a feature produced. The second
 * test reads NotificationBannerPromptPrefs through a new instance to see the stored value. After
 * each test that preference is reset to false so it does not carry into other tests.
 */
package app.notificationcenter

import android.app.Application
import app.di6.NotificationAnalytics
import app.notification.NotificationPermissionGrantViewModel
import app.notification.grantPermission
import app.data.SetNotificationBannerPromptShownUseCase
import app.notifications2.NotificationBannerPromptPrefs
import app.screen3.ScreenInfo
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Notification centre and notification permission: the centre reports its visit
 * with the screen it was opened from; granting the permission is remembered in the banner prompt
 * preferences, so the feed stops asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationJobsTest {

    /**
     * One recorded event; the identifier passed to sendUserEvent serves as the event name.
     */
    private class Sent(val name: String, val properties: Map<*, *>, val options: TrackingOptions)

    private val sent = mutableListOf<Sent>()

    /**
     * sendEvents is ignored. sendUserEvent records each call and uses !! on all three values, so a
     * null among them fails the test.
     */
    private val sender = object : AnalyticsSender {
        override fun sendEvents(
            properties: MutableMap<Any?, Any?>?,
            userProperties: MutableMap<Any?, Any?>?,
            globalProperties: MutableMap<Any?, Any?>?,
            destinationOptions: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) = Unit

        override fun sendUserEvent(
            identifier: String?,
            properties: MutableMap<Any?, Any?>?,
            library: MutableMap<Any?, Any?>?,
            context: MutableMap<Any?, Any?>?,
            externalIds: MutableMap<Any?, Any?>?,
            metadata: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) {
            sent += Sent(identifier!!, properties!!, trackingOptions!!)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Routes every event raised during a test to sender.
        TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
    }

    @After
    fun clear() {
        NotificationBannerPromptPrefs(app).notificationPermissionGranted = false
    }

    @Test
    fun visitingTheNotificationCentreIsReportedWithTheScreenItCameFrom() {
        // The first and third ScreenInfo values become Source and Source Section in the event. The
        // middle value is not sent, since the properties map must hold exactly these two entries.
        NotificationCenterTelemetry(ScreenInfo("Home", "Notification Centre", "Bell")).trackScreenVisited()

        val event = sent.single()
        assertEquals("Notification Section Visited", event.name)
        assertEquals(mapOf("Source" to "Home", "Source Section" to "Bell"), event.properties)
        // Two destination flags must be set and the third must be cleared.
        assertTrue(event.options.firebase)
        assertTrue(event.options.cleverTap)
        assertFalse(event.options.mixpanel)
    }

    @Test
    fun grantingTheNotificationPermissionIsRemembered() = runBlocking {
        val prefs = NotificationBannerPromptPrefs(app)
        val viewModel = NotificationPermissionGrantViewModel(
            NotificationAnalytics(ScreenInfo("Feed", "Permission", null)),
            SetNotificationBannerPromptShownUseCase(prefs, Dispatchers.Unconfined),
        )
        // The preference must start false, so the later true can only come from the grant.
        assertFalse(prefs.notificationPermissionGranted)

        viewModel.grantPermission()

        // A new prefs object reads the stored preferences rather than the instance the use case
        // holds, so this checks that the value was written.
        assertTrue(NotificationBannerPromptPrefs(app).notificationPermissionGranted)
    }
}
