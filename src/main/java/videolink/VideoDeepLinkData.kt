/*
 * Maps external video deep-link payloads onto the app's video deep-link models in two suspend
 * functions. Both build a VideoSummary from the link's video fields and make category, author and
 * location from an id plus optional name fields. Both parse the time through IsoDateParser and
 * wrap any web-story URL in WebStoryAction. The detail mapper then puts that summary inside a
 * VideoDetailDeepLinkData with the sub-source and widget position. The date parse is the only
 * suspending step.
 */
package videolink

import app.date.IsoDateParser
import com.valbeto.libraries.actions.data.Author
import com.valbeto.libraries.actions.data.Category
import com.valbeto.libraries.actions.data.Location
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoDetailWebClientDeepLinkData
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoSummaryExternalDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary

/**
 * The video link data of an external deep link as the app's video deep-link data. Category,
 * author and location exist only when their id is given; the ISO time is parsed in the background
 * and a time that does not parse is left out.
 */
suspend fun toVideoSummaryDeepLinkData(
    data: VideoSummaryExternalDeepLinkData,
    dateParser: IsoDateParser,
    source: String,
): VideoSummaryDeepLinkData {
    // No media type is passed here, unlike in the detail mapper, so the summary keeps
    // VideoSummary's default type.
    val videoSummary = VideoSummary(caption = data.videoText, url = data.videoUrl, downloadUrl = data.downloadUrl)
    // A missing English name becomes "", while the display name and image stay nullable. For
    // example, catId "12" with no names gives Category("12", "", null, null), and a null catId
    // gives no category whatever else is set.
    val category = data.catId?.let { Category(it, data.catEnName.orEmpty(), data.catDisplayName, data.catImg) }
    val author = data.authorId?.let { Author(it, data.authorDisplayName.orEmpty()) }
    val location = data.locationId?.let { Location(it, data.locationText.orEmpty()) }
    return VideoSummaryDeepLinkData(
        storyId = data.storyId,
        category = category,
        author = author,
        location = location,
        video = videoSummary,
        time = data.time?.let { dateParser.parseIsoInBackground(it) },
        shareUrl = data.shareUrl,
        source = source,
        webStoryAction = data.webStoryUrl?.let { WebStoryAction(it) },
    )
}

/** The same for the video detail screen, which carries the summary with its widget position. */
suspend fun toVideoDetailDeepLinkData(
    data: VideoDetailWebClientDeepLinkData,
    dateParser: IsoDateParser,
    source: String,
    subSource: String?,
): VideoDetailDeepLinkData {
    // Reads the detail payload's own field names (url, catEngName, categoryImg) and also passes
    // mediaType.
    val videoSummary = VideoSummary(caption = data.videoText, url = data.url, downloadUrl = data.downloadUrl, type = data.mediaType)
    val category = data.catId?.let { Category(it, data.catEngName.orEmpty(), data.catDisplayName, data.categoryImg) }
    val author = data.authorId?.let { Author(it, data.authorDisplayName.orEmpty()) }
    val location = data.locationId?.let { Location(it, data.locationText.orEmpty()) }
    // Mirrors the summary built by toVideoSummaryDeepLinkData field by field, so a change to one
    // mapping needs the same change here.
    val summary = VideoSummaryDeepLinkData(
        storyId = data.storyId,
        category = category,
        author = author,
        location = location,
        video = videoSummary,
        time = data.time?.let { dateParser.parseIsoInBackground(it) },
        shareUrl = data.shareUrl,
        source = source,
        webStoryAction = data.webStoryUrl?.let { WebStoryAction(it) },
    )
    // source is set both on this outer object and on the inner summary.
    return VideoDetailDeepLinkData(
        source = source,
        videoSummaryDeepLinkData = summary,
        subSource = subSource,
        widgetId = data.widgetId,
        widgetIndex = data.widgetIndex,
    )
}
