/*
 * Holds what a video feed entry shows: story and media ids, category, author, location, times,
 * header, share link and optional extra metadata.
 */
package videofeed.items

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.actions.data.WebStoryAction
import java.util.Date

/**
 * videoSummary is the only required non-null property; shareIconHighlighted is the only var, so it
 * changes in place and, as a constructor property, counts in equals and hashCode.
 */
data class VideoFeedItem(
    val storyId: Long?,
    val mediaId: String?,
    val templateType: String?,
    val category: Category?,
    val author: Author?,
    val location: Location?,
    val videoSummary: VideoSummary,
    val shareUri: String?,
    val publishTime: Date?,
    val modifiedTime: Date?,
    val videoPublishedTime: Date?,
    val header: Header?,
    var shareIconHighlighted: Boolean = false,
    val bpMetaData: BytePlusMetaData? = null,
    val webStoryAction: WebStoryAction? = null,
)
