/*
 * Sends tracking events with one fixed set of TrackingOptions and no screen title or slug. Each
 * event carries only the given title, params and optional extra params.
 */
package app.screen

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class ScreenReporter(val screenInfo: ScreenInfo) {
    private val options =
        TrackingOptions(true, true, false, true, 40)

    fun logEvent(title: String, params: Map<String, Any?>, extraParams: Map<String, Any?>? = null) {
        TrackingManager.trackEvent(
            eventTitle = title,
            params = params,
            screenTitle = null,
            extraParams = extraParams,
            screenSlug = null,
            options = options,
        )
    }
}
