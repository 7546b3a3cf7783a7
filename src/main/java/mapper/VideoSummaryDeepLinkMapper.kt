/*
 * Rebuilds a VideoFeedItem field by field from the link data. Nested values are converted inside
 * let, so a null category, author, location or header gives a null field. An author or location is
 * dropped, not failed, when its id is not a number: an id of "12" gives Author(12, text), while
 * "x" gives null. templateType is always null.
 */
package mapper

import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location
import videofeed.items.VideoFeedItem

/**
 * The story a video link was opened with, as a feed item (the video feed shows it first). The
 * reverse of VideoStoryDeepLinkUseCase's mapping: ids go back from strings to numbers, and the
 * link's one time stands for the publish, modified and video times.
 */
fun VideoSummaryDeepLinkData.toVideoFeedItem(): VideoFeedItem =
    VideoFeedItem(
        storyId = storyId?.toLongOrNull(),
        mediaId = mediaId,
        templateType = null,
        category = category?.let {
            Category(id = it.id, displayName = it.displayName, nameEn = it.nameEn, img = it.img)
        },
        author = author?.let { a -> a.id.toLongOrNull()?.let { Author(it, a.text) } },
        location = location?.let { l -> l.id.toLongOrNull()?.let { Location(it, l.text) } },
        videoSummary = video,
        shareUri = shareUrl,
        publishTime = time,
        modifiedTime = time,
        videoPublishedTime = time,
        header = header?.let { Header(it.title, it.slug) },
        webStoryAction = webStoryAction,
    )
