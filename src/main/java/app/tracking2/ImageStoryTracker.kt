package app.tracking2

import tracking.TrackingUtils
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class ImageStoryTracker(val screenInfo: ScreenInfo){
    private val prevPage get() = screenInfo.prev

    /**
     * Events from this tracker go only to comScore; Firebase and Mixpanel are turned off.
     */
    val trackingConfig = TrackingOptions(firebase = false, comscore = true, mixpanel = false)

    fun track(eventName: String, props: Map<String, String?>) {
        TrackingUtils.track(TrackingManager.instance, eventName, props, null, null, null, null, trackingConfig)
    }

    fun trackImageStoryOpened(imageStoryId: Long, widgetId: Long?) {
        // Widget ID is null when no widget ID is given, which is why the map holds nullable
        // values.
        val props = mapOf(
            "Source" to prevPage,
            "Sub Source" to "Image Story Gallery",
            "Content ID" to imageStoryId.toString(),
            "Widget ID" to widgetId?.toString(),
        )
        track("Image Story Opened", props)
    }

    // The three calls below are made by the widget pager (ImageStoryViewPagerHostFragment and
    // ImageStoryViewModel2); no file names their events, so each is named from its method.

    /** The user is viewing the widget's stories (sent when the pager opens). */
    fun trackUserViewing() {
        track("Image Story Viewing", mapOf("Source" to prevPage, "Sub Source" to "Image Story Gallery"))
    }

    /** The widget's stories have loaded, with stories or without any. */
    fun onTelemetryConsentLoaded(isImageStoryLoadedWithStories: Boolean) {
        track(
            "Image Story Loaded",
            mapOf(
                "Source" to prevPage,
                "Sub Source" to "Image Story Gallery",
                "With Stories" to isImageStoryLoadedWithStories.toString(),
            ),
        )
    }

    /** The widget's stories failed to load; the message is logged. */
    fun logImageStoryInitializationError(message: String) {
        TrackingUtils.logError("image_story", message, null)
    }
}
