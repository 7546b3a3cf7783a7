/*
 * Installs a recording AnalyticsSender in TrackingManager before each test and calls
 * NewsFeedTelemetry, built with a ScreenInfo whose second value "Home" becomes the events' Source.
 * Widget taps are checked for their names and properties, including positions shifted from 0-based
 * to 1-based. The startup test writes checkpoints into the shared startup time tracker, flushes
 * them and checks both the event and the reset.
 */
package com.valbeto.libraries.newscommonmodels.telemetry

import android.app.Application
import app.screen3.ScreenInfo
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.StartupCheckpoint

/**
 * Feed widgets and startup timing: the feed's widget events carry the screen and a 1-based
 * position, and the startup timings go out once as a tech event and are then reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedTelemetryTest {

    /**
     * Records each user event as its name and properties, in the order sent; bulk sendEvents calls
     * are ignored.
     */
    private class Recorder : AnalyticsSender {
        val events = mutableListOf<Pair<String, Map<*, *>>>()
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
            // Both the name and the properties are asserted non-null, so an event sent without
            // either fails the test with an exception.
            events += identifier!! to properties!!
        }
    }

    private val recorder = Recorder()
    /**
     * The first ScreenInfo value is not read by these tests; the second, "Home", is sent as each
     * event's Source.
     */
    private val telemetry = NewsFeedTelemetry(ScreenInfo("Splash", "Home", null))

    @Before
    fun install() {
        // Runs before each test so the new Recorder is the sender that TrackingManager uses for
        // this test's events.
        TrackingManager.init(RuntimeEnvironment.getApplication(), null, recorder, AnalyticsConfig(), emptySet())
    }

    @Test
    fun widgetTaps_areSentWithTheScreenAndAOneBasedPosition() {
        // Positions come in 0-based: ring position 0 and topic position 2.
        telemetry.trackPersistentWidgetClicked(0, "42", PersistentWidgetRing(id = 7, nameEn = "Cricket", minAppVersionAndroid = 0, maxAppVersionAndroid = 99))
        telemetry.trackTrendingTopicClicked(2, TrendingTopicData(id = 9, nameEn = "Budget"))

        val (ringEvent, ring) = recorder.events[0]
        assertEquals("Persistent Widget Clicked", ringEvent)
        assertEquals("Home", ring["Source"])
        assertEquals("42", ring["Widget ID"])
        // Position 0 goes out as Index 1, and the ring's numeric id 7 is sent as the string Topic
        // ID "7".
        assertEquals(1, ring["Index"])
        assertEquals("7", ring["Topic ID"])
        val (topicEvent, topic) = recorder.events[1]
        assertEquals("Topic Clicked", topicEvent)
        // Position 2 goes out as Index 3.
        assertEquals(3, topic["Index"])
        assertEquals("Budget", topic["Content Title"])
    }

    @Test
    fun startupTimings_areSentOnceFromTheStartThenReset() {
        val holder = TrackingManager.startupTimeTracker!!
        // The tracker belongs to TrackingManager, not to this test, so earlier checkpoints are
        // cleared before the test sets its own.
        holder.checkpoints.clear()
        holder.startTime = 1_000
        holder.checkpoints[StartupCheckpoint.MAIN_ONCREATE_BEGIN] = 1_500
        holder.checkpoints[StartupCheckpoint.FEED_RENDER_BEGIN] = 4_000

        telemetry.flushStartupMetric()

        val (name, properties) = recorder.events.single()
        assertEquals("Tech Log", name)
        assertEquals("StartupMetrics", properties["Tech Event Name"])
        assertEquals("STARTUP", properties["Tech Section"])
        // Each value is the checkpoint time minus startTime: 1500 − 1000 = 500 for the main
        // onCreate start and 4000 − 1000 = 3000 for the feed render start.
        assertEquals(500L, properties["Tech Property 3"])
        assertEquals(3_000L, properties["Tech Property 7"])
        // a checkpoint that was never reached is sent empty
        assertNull(properties["Tech Property 1"])
        // After sending, the start time is zeroed and the checkpoints emptied, so a second flush
        // would have nothing to report.
        assertEquals(0L, holder.startTime)
        assertTrue(holder.checkpoints.isEmpty())
    }
}
