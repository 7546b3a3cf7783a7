/*
 * Passes explore events to the injected tracker and exposes its screen info.
 */
package telemetry

import analytics.AnalyticsTracker
import screen.ScreenAnalyticsInfo

/** Events of the explore screen ("Discover: ..."), sent through the screen's tracker. */
class ExploreTelemetry(private val analyticsTracker: AnalyticsTracker) {
    /**
     * Read from the tracker on every access, so it always reflects the tracker's current value.
     */
    val sourceInfo: ScreenAnalyticsInfo get() = analyticsTracker.screenInfo

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        analyticsTracker.trackEvent(eventName, properties)
    }
}
