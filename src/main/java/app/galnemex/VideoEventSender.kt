/*
 * Forwards a named analytics event and its parameters to TrackingManager through TrackingUtils,
 * using fixed tracking options.
 */
package app.galnemex

import android.content.Context
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils

internal class VideoEventSender(
    val context: Context,
    val screenInfo: ScreenInfo,
) {
    /**
     * Same channel mix as GalneMexTracker: Firebase and Comscore on, Mixpanel off.
     */
    private val eventOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false)
    fun sendEvent(eventName: String, params: Map<String, Any?>) {
        TrackingUtils.track(TrackingManager, eventName, params, null, null, null, null, eventOptions)
    }

}
