/*
 * Installs a recording AnalyticsSender in TrackingManager before each test, then calls
 * SubscriptionTelemetry directly and inspects what reached sendUserEvent. Each recorded Sent keeps
 * the event name, its properties and the TrackingOptions, so a test can check both what was
 * reported and which destinations were chosen. The telemetry's ScreenInfo is fixed, so the
 * expected Source values come from it unless a call passes its own source.
 */
package app.subscription7

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.screen3.ScreenInfo
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The subscription screens report their events, with the option chosen and the source screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionTelemetryTest {

    /**
     * One sendUserEvent call as the recorder saw it.
     */
    private class Sent(val name: String, val properties: Map<*, *>, val options: TrackingOptions)

    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list.
     */
    private val sent = mutableListOf<Sent>()

    private val sender = object : AnalyticsSender {
        /**
         * Bulk sends are dropped, so an event routed through this method would never appear in
         * sent.
         */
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
            // The non-null assertions make an event sent without a name, properties or options
            // throw here instead of being recorded.
            sent += Sent(identifier!!, properties!!, trackingOptions!!)
        }
    }

    /**
     * The assertions treat "Offer Screen" as the current screen and "Home" as the previous one;
     * the third value is not asserted.
     */
    private val telemetry = SubscriptionTelemetry(ScreenInfo("Home", "Offer Screen", "Profile"))

    @Before
    fun setUp() {
        // Runs before every test, so events go to this instance's recorder and not to a sender
        // left from an earlier test.
        TrackingManager.init(
            RuntimeEnvironment.getApplication(), null, sender, AnalyticsConfig(), emptySet(),
        )
    }

    @Test
    fun choosingAnIntroOptionIsReportedToBranch() {
        telemetry.trackIntroOptionSelected(SubscriptionType.PREMIUM)

        // single() fails unless the call sent exactly one event.
        val event = sent.single()
        assertEquals("Subscription Intro Option Selected", event.name)
        // PREMIUM is reported as "Pay Now". The map holds only Source and Option.
        assertEquals(mapOf("Source" to "Offer Screen", "Option" to "Pay Now"), event.properties)
        // Only the branch destination is chosen for this event.
        assertTrue(event.options.branch)
        assertFalse(event.options.firebase)
        assertFalse(event.options.mixpanel)
    }

    @Test
    fun everyTypeButPremiumIsReportedAsTrial() {
        telemetry.trackIntroOptionSelected(SubscriptionType.TRIAL)
        telemetry.trackIntroOptionSelected(SubscriptionType.PREMIUM_EXPIRE)

        // Both non-premium types map to "Trial", one event per call, in call order.
        assertEquals(listOf("Trial", "Trial"), sent.map { it.properties["Option"] })
    }

    @Test
    fun aPaymentScreenSourceGivenByTheCallerReplacesTheCurrentScreen() {
        // With no source given, the current screen's name is used; the content id travels as
        // "Content ID".
        telemetry.trackPaymentScreenOpened("Yearly", "42")
        telemetry.trackPaymentScreenOpened("Monthly", null, source = "Paywall")

        assertEquals(listOf("Offer Screen", "Paywall"), sent.map { it.properties["Source"] })
        // A null content id leaves no value under "Content ID".
        assertEquals(listOf("42", null), sent.map { it.properties["Content ID"] })
    }

    @Test
    fun theBannerPropertiesNameThePreviousScreen() {
        // Builds the properties only; nothing is sent.
        val properties = telemetry.buildBannerProperties(null)

        assertEquals("Home", properties["Source"])
        assertEquals("Banner", properties["Prompt Type"])
        // The key is present even for a null argument; its value is not checked.
        assertTrue(properties.containsKey("Prompt Title"))
        assertTrue(sent.isEmpty())
    }
}
