/*
 * Sends analytics events through TrackingManager, using fixed options that turn on Mixpanel and
 * turn off Firebase and Branch.
 */
package app.analytics2

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class AnalyticsTracker(
    val screenInfo: ScreenInfo,
) {
    /**
     * The same options go with every event this tracker sends.
     */
    private val analyticsConfig = TrackingOptions(
        firebase = false,
        mixpanel = true,
        branch = false,
    )

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        TrackingManager.trackEvent(
            eventName,
            properties,
            options = analyticsConfig,
        )
    }
}
