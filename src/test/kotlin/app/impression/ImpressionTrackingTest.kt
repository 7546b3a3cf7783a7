/*
 * Checks that impressions recorded through ImpressionActivityCallbacks are grouped by source and
 * section, merged per item, and sent once as Impression Previews through TrackingManager. A
 * recording AnalyticsSender keeps each user event's name and properties in sent, and setUp
 * initialises TrackingManager with it before each test. A flush is triggered either by an activity
 * stop or by calling sendImpressionPreviews on the tracker directly.
 */
package app.impression

import android.app.Application
import app.metrics.NewsItemImpressionTrackingData
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Home feed: the stories seen in the feed are reported as "Impression Previews" when the screen stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImpressionTrackingTest {

    /**
     * One captured event: the identifier as name, with its property map.
     */
    private class Sent(val name: String, val properties: Map<*, *>)

    private val sent = mutableListOf<Sent>()

    /**
     * Only sendUserEvent is recorded and sendEvents drops everything, so the assertions see user
     * events only.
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
            // The !! makes a null identifier or property map fail the test at once.
            sent += Sent(identifier!!, properties!!)
        }
    }

    /**
     * Each test instance gets a new processor, so impressions from one test do not carry over to
     * the next.
     */
    private val callbacks = ImpressionActivityCallbacks().apply { tracker = ImpressionDataProcessor() }

    /**
     * seenMs fills both firstUnit and lastUnit, and seenAt fills seenTimeInSecs. modified goes
     * into date and defaults to 1000.
     */
    private fun story(id: String, seenMs: Long, seenAt: Long, modified: Long? = 1000L) =
        NewsItemImpressionTrackingData(
            itemId = id,
            date = modified,
            firstUnit = seenMs,
            lastUnit = seenMs,
            index = 3,
            count = 1,
            sectionName = "Sports",
            taboolaExt = "token-$id",
            seenTimeInSecs = seenAt,
        )

    @Before
    fun setUp() {
        TrackingManager.init(RuntimeEnvironment.getApplication(), null, sender, AnalyticsConfig(), emptySet())
    }

    @Test
    fun storiesSeenInTheFeedAreSentWhenTheActivityStops() {
        callbacks.trackItemImpressions("News Feed", "Home", story("11", seenMs = 2000, seenAt = 50))

        // A bare, unstarted activity is enough here, since the callback is called directly with
        // it.
        callbacks.onActivityStopped(Robolectric.buildActivity(android.app.Activity::class.java).get())

        val event = sent.single { it.name == "Impression Previews" }
        assertEquals("News Feed", event.properties["Source"])
        assertEquals("Home", event.properties["Source Section"])
        assertEquals(listOf("11"), event.properties["Content ID List"])
        assertEquals(listOf(2000L), event.properties["Duration List"])
        assertEquals(listOf("Sports"), event.properties["Sub Source List"])
        assertEquals(listOf("token-11"), event.properties["Attribution Token List"])
    }

    @Test
    fun repeatedSightingsOfAStoryAreMergedAndEachSectionIsSentApart() {
        callbacks.trackItemImpressions("News Feed", "Home", story("11", seenMs = 2000, seenAt = 50))
        callbacks.trackItemImpressions("News Feed", "Home", story("11", seenMs = 5000, seenAt = 40, modified = null))
        callbacks.trackItemImpressions("News Feed", "City", story("12", seenMs = 1500, seenAt = 60))

        callbacks.tracker.sendImpressionPreviews()

        // The two Home sightings of item 11 merge. Durations 2000 + 5000 give 7000, the max is
        // 5000 and the count is 2. The seen time sent is 40, from the second sighting.
        val home = sent.single { it.properties["Source Section"] == "Home" }
        assertEquals(listOf("11"), home.properties["Content ID List"])
        assertEquals(listOf(7000L), home.properties["Duration List"])
        assertEquals(listOf(5000L), home.properties["Max Duration List"])
        assertEquals(listOf(2), home.properties["Impression Count List"])
        assertEquals(listOf(40L), home.properties["Seen Time List"])
        // The latest sighting had no modified time, which is sent as -1.
        assertEquals(listOf(-1L), home.properties["Modified Time List"])
        // City is a separate section, so item 12 goes out in its own event.
        assertEquals(listOf("12"), sent.single { it.properties["Source Section"] == "City" }.properties["Content ID List"])
    }

    @Test
    fun aFlushSendsEachImpressionOnlyOnce() {
        callbacks.trackItemImpressions("News Feed", "Home", story("11", seenMs = 2000, seenAt = 50))

        callbacks.tracker.sendImpressionPreviews()
        // The second flush finds nothing pending, because the first one already sent the only
        // impression.
        callbacks.tracker.sendImpressionPreviews()

        assertEquals(1, sent.size)
    }

    @Test
    fun theAppHasOneTrackerRegisteredForActivityStops() {
        val app = RuntimeEnvironment.getApplication()
        // get is expected to hand back the same instance for the same application each time.
        val first = ImpressionActivityCallbacks.get(app)

        assertSame(first, ImpressionActivityCallbacks.get(app))
        first.trackItemImpressions("News Feed", "Home", story("21", seenMs = 900, seenAt = 70))
        // setup().stop() takes a real activity through its lifecycle. The flushed event shows the
        // instance from get is registered with the application for activity stops.
        Robolectric.buildActivity(android.app.Activity::class.java).setup().stop()

        assertTrue(sent.any { it.properties["Content ID List"] == listOf("21") })
    }
}
