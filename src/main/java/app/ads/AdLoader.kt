/*
 * Records a tracking event through the default tracking manager. Every call on this loader passes
 * the same options object, which is created once per loader.
 */
package app.ads

import android.content.Context
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils

class AdLoader(val appContext: Context, val screenInfo: ScreenInfo) {

    private val adOptions: TrackingOptions = TrackingOptions(true, true, false, true, 40)

    /**
     * Nothing is displayed here: the key and both property maps go straight to trackEvent, and
     * extraProperties may stay null.
     */
    fun showAd(
        key: String,
        properties: Map<String, Any?>,
        extraProperties: Map<String, Any?>? = null,
    ) {
        TrackingUtils.trackEvent(
            TrackingManager.DEFAULT,
            key,
            properties,
            null,
            null,
            extraProperties,
            null,
            adOptions,
        )
    }
}
