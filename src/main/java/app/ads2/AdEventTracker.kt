/*
 * Sends ad click and ad impression events to TrackingManager. Each public method builds a fixed
 * set of properties (source, ad unit, index, content id) and passes them through one private
 * sender with the same routing options.
 */
package app.ads2

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class AdEventTracker(
) {
    /**
     * Events from this class are routed only to Mixpanel, with Firebase and Branch turned off.
     */
    private val logConfig = TrackingOptions(
        firebase = false,
        mixpanel = true,
        branch = false,
    )

    fun trackAdClicked(
        source: String,
        adId: String?,
        index: Int? = null,
        newsId: String? = null,
    ) {
        // Null adId, index or newsId are still placed in the map as null values. How they are sent
        // is left to TrackingManager.
        sendEvent(
            "Ad Clicked", mapOf(
                "Source" to source,
                "Ad Unit ID" to adId,
                "Index" to index,
                "Content ID" to newsId,
            )
        )
    }

    fun trackAdImpression(
        source: String,
        adId: String?,
        index: Int? = null,
        newsId: String? = null,
    ) {
        sendEvent(
            "Ad Impression Served", mapOf(
                "Source" to source,
                "Ad Unit ID" to adId,
                "Index" to index,
                "Content ID" to newsId,
            )
        )
    }

    private fun sendEvent(
        event: String,
        data: Map<String, Any?>
    ) {
        TrackingManager.sendEvent(
            eventName = event, options = logConfig, params = data
        )
    }
}
