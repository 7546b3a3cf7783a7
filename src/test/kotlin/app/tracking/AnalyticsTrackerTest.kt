/*
 * Drives a real AnalyticsTracker through TrackingManager.init. An AppServices instance sits in its
 * mixPanelAPI field, and the test reads that instance's counters and stored properties. init is
 * called again within a test to change the disabled set or the signed-in user id. Each later call
 * is therefore checked against the most recent init.
 */
package app.tracking

import android.app.Application
import app.lifecycle.AppServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's analytics sender (AnalyticsTracker) as TrackingManager drives it: each call reaches the
 * destinations its options name, unless the app turned a destination off for every call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val mixpanel = AppServices("token")
    /**
     * The AppServices instance whose pending events, super properties and people tracker the
     * assertions read.
     */
    private val tracker = AnalyticsTracker().apply { mixPanelAPI = mixpanel }

    /**
     * Removes the tracker from the application's activity lifecycle callbacks, so one test's
     * tracker receives no other test's callbacks.
     */
    @After
    fun tearDown() = app.unregisterActivityLifecycleCallbacks(tracker)

    @Test
    fun anEventWithItsPropertiesReachesMixpanelUnlessMixpanelIsOffForTheApp() {
        // Only "branch" is in the last set, so events marked for mixpanel still get through.
        TrackingManager.init(app, null, tracker, AnalyticsConfig(), setOf("branch"))

        // The third map should land in super properties and the fifth in the people tracker's
        // properties.
        TrackingManager.sendUserEvent(
            "Story Opened", mapOf("Story" to "7"), mapOf("Plan" to "free"), null,
            mapOf("City" to "Bhopal"), null, TrackingOptions(mixpanel = true),
        )
        assertEquals(1, mixpanel.pendingEvents)
        assertEquals("free", mixpanel.superProperties["Plan"])
        assertEquals("Bhopal", mixpanel.peopleTracker.properties["City"])

        // Re-initialised with "mixpanel" in the set, which turns it off for every later call.
        TrackingManager.init(app, null, tracker, AnalyticsConfig(), setOf("mixpanel"))
        TrackingManager.trackEvent("Story Closed", emptyMap(), TrackingOptions(mixpanel = true))
        // The count stays at 1, so the event was dropped despite its mixpanel option.
        assertEquals(1, mixpanel.pendingEvents)
    }

    @Test
    fun theSignedInUserIsIdentifiedWithTheDefaultDestinations() {
        TrackingManager.init(app, null, tracker, AnalyticsConfig(), emptySet())
        // With a null user id nobody is identified.
        assertNull(mixpanel.distinctId)

        // init identifies the user with no options of its own: the default destinations apply.
        TrackingManager.init(app, "42", tracker, AnalyticsConfig(), emptySet())

        // The same id is set on the instance, on its people tracker, and as a people property
        // under the user-id key.
        assertEquals("42", mixpanel.distinctId)
        assertEquals("42", mixpanel.peopleTracker.distinctId)
        assertEquals("42", mixpanel.peopleTracker.properties["\$CleverTap_user_id"])
    }
}
