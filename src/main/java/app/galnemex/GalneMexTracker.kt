/*
 * Builds and sends video analytics events for the screen described by screenInfo. Companion
 * helpers choose event names from screen type, autoplay flag and article id, and format dates as
 * UTC text. buildVideoParams turns a feed item and playback snapshot into a base parameter map.
 * The playback and seek trackers add their own keys to that map before trackEvent passes
 * everything to TrackingUtils with TrackingManager.
 */
package app.galnemex

import util.DateUtils
import tracking.TrackingUtils
import androidx.collection.ArraySet
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import videofeed.items.VideoFeedItem

internal class GalneMexTracker(val screenInfo: ScreenInfo) {

    /**
     * Default options for trackEvent: Firebase and Comscore on, Mixpanel off.
     */
    private val eventOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false)
    val trackedVideoIds = ArraySet<String>()

    /** The app session's last value (the shared playback speed) as the video detail screen hands it on. */
    var sessionProps: Any? = null
        private set

    fun updateSessionProps(props: Any?) {
        sessionProps = props
    }

    companion object {
        fun formatUtcDate(date: Date): String {
            // A fresh SimpleDateFormat is made on each call, so no formatter instance is shared
            // between threads; the pattern itself writes no zone marker.
            return DateUtils.format("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), date)
        }


        fun consumedEventName(screenType: Int, isAutoPlay: Boolean, articleId: Long?): String {
            return when (screenType) {
                0 -> {
                    // Only screen type 0 looks at the other arguments, and articleId takes
                    // precedence over isAutoPlay: (0, true, 7) gives "Gallery Video Consumed", (0,
                    // true, null) gives the inline name, and any other screen type gives "Video
                    // Consumed".
                    when {
                        articleId != null -> "Gallery Video Consumed"
                        isAutoPlay -> "Article Inline Video Consumed"
                        else -> "Article Preview Video Consumed"
                    }
                }

                else -> "Video Consumed"
            }
        }

        fun autoplayEventName(screenType: Int, isAutoPlay: Boolean, articleId: Long?): String {
            // Same branch order as consumedEventName; only the returned names differ.
            return when (screenType) {
                0 -> {
                    when {
                        articleId != null -> "Gallery Video"
                        isAutoPlay -> "Article Inline Video"
                        else -> "Article Preview Video"
                    }
                }

                else -> "Video Autoplay"
            }
        }


    }

    fun buildVideoParams(
        source: String,
        video: VideoFeedItem,
        playbackInfo: VideoPlaybackInfo?
    ): Map<String, Any?> {
        // Null-valued entries are kept in the map rather than dropped, and lengths go from
        // milliseconds to seconds as a Float: 90500 ms becomes 90.5.
        return mapOf(
            "Source" to source,
            "Source Section" to screenInfo.section,
            "Content ID" to video.storyId.toString(),
            "Content Category" to video.category?.nameEn,
            "Content Title" to video.videoSummary.caption,
            "Content Type" to "Video",
            "URL" to video.videoSummary.url,
            "Published Datetime" to video.videoPublishedTime?.let(::formatUtcDate),
            "Updated Datetime" to video.modifiedTime?.let(::formatUtcDate),
            "Author Name" to video.author?.text,
            "Video Length" to playbackInfo?.let { it.videoLengthInMs / 1000f },
        )
    }

    fun trackPlaybackState(
        event: String,
        video: VideoFeedItem,
        playbackInfo: VideoPlaybackInfo?,
        videoType: String
    ) {
        val params = buildVideoParams(screenInfo.prev, video, playbackInfo)
        val eventParams = mapOf(
            "Current Duration" to playbackInfo?.let { it.currentLengthInMs / 1000f },
            "Video Type" to videoType,
            "Speed" to playbackInfo?.playbackSpeed,
        )
        // With map plus, eventParams wins on any key clash; none of its keys overlap the base map
        // here.
        trackEvent(event, params + eventParams)
    }

    fun trackSeekEvent(
        event: String,
        video: VideoFeedItem,
        playbackInfo: VideoPlaybackInfo?,
        videoType: String
    ) {
        val params = buildVideoParams(screenInfo.prev, video, playbackInfo)
        val eventParams = mapOf(
            "Current Duration" to playbackInfo?.let { it.currentLengthInMs / 1000f },
            "Video Type" to videoType,
            "Speed" to playbackInfo?.playbackSpeed,
            "Seek Length" to playbackInfo?.seekLength?.let { it / 1000f },
            "Method" to playbackInfo?.seekMethod.toString(),
        )
        trackEvent(event, params + eventParams)
    }

    fun trackEvent(
        event: String,
        params: Map<String, Any?>,
        components: Map<String, Any?>? = null,
        earnedData: Map<String, Any?>? = null,
        options: TrackingOptions = eventOptions
    ) {
        // components and earnedData pass through unchanged; the remaining slots of the call are
        // filled with null.
        TrackingUtils.track(TrackingManager, event, params, null, earnedData, null, components, options)
    }

}
