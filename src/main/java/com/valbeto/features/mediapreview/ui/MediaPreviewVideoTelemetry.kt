/*
 * Turns a preview video's deep link data into the property map of its tracking events, together
 * with the options that pick where the enriched consumed event is sent. screenInfo supplies the
 * source and section; every other value comes from the data.
 */
package com.valbeto.features.mediapreview.ui

import app.screen3.ScreenInfo
import app.tracking.TrackingOptions
import com.valbeto.libraries.actions.data.MediaPreviewVideoDeepLinkData

/**
 * The video preview's played and consumed events: the article's data from the deep link, with the
 * screen the preview was opened from (as the image preview's consumed event carries them).
 */
class MediaPreviewVideoTelemetry(val screenInfo: ScreenInfo) {

    /** The options of the enriched consumed event. */
    val options = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)

    /**
     * Content Type is always "Video". Null fields of the data stay in the map as null values
     * rather than being dropped.
     */
    fun properties(data: MediaPreviewVideoDeepLinkData): Map<String, Any?> =
        mapOf(
            "Source" to screenInfo.prev,
            "Source Section" to screenInfo.section,
            "Content ID" to data.contentId,
            "Content Category" to data.categoryName,
            "Content Type" to "Video",
            "Content Title" to data.contentTitle,
            "Video URL" to data.videoUrl,
            "Video Title" to data.videoTitle,
            "Video Length" to data.videoLength,
            "Published Datetime" to data.publishedDateTime,
            "Author Name" to data.authorName,
        )
}
