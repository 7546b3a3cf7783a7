package videofeed.items

import com.valbeto.features.videofeed.common.data.models.Author
import com.valbeto.features.videofeed.common.data.models.BytePlusMetaData
import com.valbeto.features.videofeed.common.data.models.Category
import com.valbeto.features.videofeed.common.data.models.Header
import com.valbeto.features.videofeed.common.data.models.Location
import com.valbeto.features.videofeed.common.data.models.VideoSummary
import com.valbeto.features.videofeed.common.data.models.WebStoryAction
import java.util.Date

/**
 * videoSummary is the only field that can't be null and has no default.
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
