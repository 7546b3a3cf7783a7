/*
 * Sends a screen's analytics events to TrackingManager with one fixed set of options. The context
 * and screen info are held for callers. trackEvent passes the event name and properties through
 * unchanged.
 */
package analytics

import android.content.Context
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import screen.ScreenAnalyticsInfo

/**
 * A screen's event tracker over its ScreenAnalyticsInfo (built by the explore and rewards screens
 * with the application context); events go to TrackingManager as app.analytics2.AnalyticsTracker
 * sends them.
 */
class AnalyticsTracker(
    val context: Context,
    val screenInfo: ScreenAnalyticsInfo,
) {
    /**
     * The same options go with every event of this tracker, and only the mixpanel flag is on among
     * them.
     */
    private val analyticsConfig = TrackingOptions(
        firebase = false,
        mixpanel = true,
        branch = false,
    )

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        TrackingManager.trackEvent(eventName, properties, options = analyticsConfig)
    }
}
