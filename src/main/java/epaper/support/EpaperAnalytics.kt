/*
 * Sends ePaper and Magazine analytics events through TrackingManager, each with a fixed event name
 * and a property map. A contentType of 2 switches event names to the Magazine form, and
 * contentTypeLabel adds the cropped variant for cropType 2. Most events use defaultOptions; the
 * section-visited event uses a default TrackingOptions() instead, and the two media-permission
 * events go through TrackingUtils with a permission status property.
 */
package epaper.support

import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils

/**
 * Thin wrapper around [TrackingManager] for ePaper and Magazine screen events.
 */
object EpaperAnalytics {

    /**
     * Sends to firebase and comscore but not mixpanel; every event here uses it except the
     * section-visited one.
     */
    val defaultOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false)

    // contentType 2 is a magazine, cropType 2 a cropped page
    fun contentTypeLabel(contentType: Int, cropType: Int): String = when {
        // Example: contentType 2 with cropType 2 gives "Magazine Cropped"; contentType 1 with
        // cropType 2 gives "e-Paper Cropped"; any other cropType drops the suffix.
        contentType == 2 ->
            if (cropType == 2) "Magazine Cropped" else "Magazine"

        else -> if (cropType == 2) "e-Paper Cropped" else "e-Paper"
    }

    fun trackDownloaded(
        contentType: Int,
        cropType: Int,
        title: String,
        publishedDatetime: String?,
        pageNumber: String?,
        entityType: String?,
    ) {
        // Only the event name depends on contentType; the Content Type property also folds in the
        // crop.
        val eventName = when (contentType) {
            2 -> "Magazine Downloaded"
            else -> "e-Paper Downloaded"
        }
        // A missing page number, datetime or entity type stays in the map as a null value.
        TrackingManager.trackEvent(
            eventName,
            mapOf<String, Any?>(
                "Source" to "e-Paper Section",
                "Content Type" to contentTypeLabel(contentType, cropType),
                "Content Title" to title,
                "Page Number" to pageNumber,
                "Published Datetime" to publishedDatetime,
                "Entity Type" to entityType,
            ),
            defaultOptions,
        )
    }

    fun trackSectionVisited(contentType: Int, source: String, screenName: String?, magazineType: String?) {
        val eventName = when (contentType) {
            2 -> "Magazine Section Visited"
            else -> "e-Paper Section Visited"
        }
        // Category is "UP Magazine" only when magazineType is "state", null otherwise.
        TrackingManager.trackEvent(
            eventName,
            mapOf<String, Any?>(
                "Source" to source,
                "Screen" to screenName,
                "Category" to when (magazineType) {
                    "state" -> "UP Magazine"
                    else -> null
                },
            ),
            TrackingOptions(),
        )
    }

    fun trackDownloadOptionsOpened(
        contentType: Int,
        cropType: Int,
        title: String,
        publishedDatetime: String,
        pageNumber: String?,
    ) {
        // The event name stays in the e-Paper form even for contentType 2; only Content Type tells
        // magazines apart.
        TrackingManager.trackEvent(
            "e-Paper Download Options Screen Opened",
            mapOf<String, Any?>(
                "Source" to "e-Paper Section",
                "Content Type" to contentTypeLabel(contentType, cropType),
                "Content Title" to title,
                "Published Datetime" to publishedDatetime,
                "Page Number" to pageNumber,
            ),
            defaultOptions,
        )
    }

    fun trackLoadingError(contentType: String?, errorMessage: String) {
        // contentType here is already a label string and is passed as given, not through
        // contentTypeLabel.
        TrackingManager.trackEvent(
            "Loading Error",
            mapOf<String, Any?>(
                "Error" to errorMessage,
                "Source" to "e-Paper Section",
                "Content Type" to contentType,
            ),
            defaultOptions,
        )
    }

    fun trackLoadingErrorRetried(contentType: String?) {
        TrackingManager.trackEvent(
            "Loading Error Retried",
            mapOf<String, Any?>(
                "Source" to "e-Paper Section",
                "Content Type" to contentType,
            ),
            defaultOptions,
        )
    }

    fun trackMediaPermissionAccepted() {
        val props = mapOf("Media Permission Status" to "Enabled")
        // The same props map fills two argument slots, with Source passed separately.
        TrackingUtils.trackEventWithProperties(TrackingManager, "Media Permission Accepted", mapOf("Source" to "e-Paper Section"), props, null, props, null, defaultOptions)
    }

    fun trackMediaPermissionRejected() {
        val props = mapOf("Media Permission Status" to "Disabled")
        // Same shape as the accepted event, with status Disabled.
        TrackingUtils.trackEventWithProperties(TrackingManager, "Media Permission Rejected", mapOf("Source" to "e-Paper Section"), props, null, props, null, defaultOptions)
    }
}
