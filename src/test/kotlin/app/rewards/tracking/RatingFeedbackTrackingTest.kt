/*
 * Checks the rating and feedback events of RewardsAnalyticsTracker and the storage of
 * AppRatingPreferences. Before each test, TrackingManager is initialised with a sender that
 * records each user event's name, properties and tracking options. The tracker is built with a
 * ScreenInfo and sends through that sender; the second and third ScreenInfo values appear as
 * Source and Source Section. The preferences test writes through AppRatingPreferences and reads
 * the raw shared preferences file back, pinning its file name and keys.
 */
package app.rewards.tracking

import android.app.Application
import app.rating.AppRatingPreferences
import app.screen3.ScreenInfo
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rewards2.RemoteConfig

/**
 * Rating and feedback: the rating page and shared feedback are reported to Branch only,
 * with the current screen as source; the rating prompt state is kept in its own preferences file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingFeedbackTrackingTest {

    /**
     * One recorded user event; the options are kept so the tests can check which destinations the
     * event was flagged for.
     */
    private class Sent(val name: String, val properties: Map<*, *>, val options: TrackingOptions)

    private val sent = mutableListOf<Sent>()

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
            // All three are asserted non-null, so an event sent without options throws here
            // instead of being recorded.
            sent += Sent(identifier!!, properties!!, trackingOptions!!)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Of the three ScreenInfo values, only Profile and Settings show up in the events below.
     */
    private val tracker = RewardsAnalyticsTracker(ScreenInfo("Home", "Profile", "Settings"), RemoteConfig())

    @Before
    fun setUp() {
        // Re-run before each test so the tracker's events reach this test's sender.
        TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
    }

    @Test
    fun openingTheRatingPageIsReportedToBranchOnly() {
        tracker.trackAppRatingPageOpened()

        val event = sent.single()
        assertEquals("App Rating Page Opened", event.name)
        assertEquals(mapOf("Source" to "Profile", "Source Section" to "Settings"), event.properties)
        // Only the branch flag is set; the other two destinations are off.
        assertTrue(event.options.branch)
        assertFalse(event.options.firebase)
        assertFalse(event.options.mixpanel)
    }

    @Test
    fun sharedFeedbackCarriesItsType() {
        tracker.trackFeedbackShared("Bug")

        val event = sent.single()
        assertEquals("Feedback Shared", event.name)
        assertEquals("Bug", event.properties["Feedback Type"])
        assertEquals("Profile", event.properties["Source"])
    }

    @Test
    fun theRatingPromptStateIsStoredUnderLowerCaseKeys() {
        val prefs = AppRatingPreferences(app)
        // A fresh preferences file yields null data and a shown time of zero.
        assertNull(prefs.appRatingData)
        assertEquals(0L, prefs.appRatingShownTime)

        prefs.appRatingData = "{\"rating\":4}"
        prefs.appRatingShownTime = 1234L

        // Mode 0 is MODE_PRIVATE; reading the file directly checks the file and key names the
        // class writes under, not just a round trip.
        val file = app.getSharedPreferences("app_rating_preferences", 0)
        assertEquals("{\"rating\":4}", file.getString("app_rating_data", null))
        assertEquals(1234L, file.getLong("app_rating_shown_time", 0L))
        // A new instance reads the same value, so the value is persisted rather than held in
        // memory.
        assertEquals(1234L, AppRatingPreferences(app).appRatingShownTime)
    }
}
