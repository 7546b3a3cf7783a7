/*
 * Maps one stored video detail entity to a feed item through the mapper, passing the repository's
 * default dispatcher; a null entity throws.
 */
package app.timer

import app.videofeed.VideoFeedMapper
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity

class SaveVideoDetailItem(
    private val entity: VideoDetailItemEntity?,
    private val repository: VideoDetailRepository,
) {

    suspend operator fun invoke() = VideoFeedMapper.entityToDetail(entity!!, repository.defaultDispatcher)
}
