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
}
