package app.injection

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Wraps one screen's [ScreenInfo] so its events carry that screen's section and are always sent
 * with the same fixed set of tracking destinations.
 */
class ScreenAnalytics(private val screenInfo: ScreenInfo) {

    /**
     * Sends to Google Analytics only (its UA and GA4 variants are the firebase destination);
     * WebEngage and NetCore, which have no switch here, stay off for every event sent through this
     * class.
     */
    private val analyticsConfig =
        TrackingOptions(
            firebase = true,
            mixpanel = false,
        )

    /**
     * Second key always comes from this instance's screen, so callers only supply where the user
     * came from.
     */
    fun sourceParams(source: String) =
        mapOf(
            "Source" to source,
            "Source Section" to screenInfo.section,
        )

    fun trackEvent(event: String, props: Map<String, String?>) {
        TrackingManager.trackEvent(event, props, analyticsConfig)
    }
}
