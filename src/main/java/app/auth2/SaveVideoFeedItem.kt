/*
 * Maps one stored feed row to its domain item, using the data source's default dispatcher.
 */
package app.auth2

import app.videofeed2.VideoFeedItemMapper
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity

class SaveVideoFeedItem(
    private val videoItem: VideoFeedItemEntity?,
    private val repository: VideoFeedLocalDataSource,
) {
    suspend operator fun invoke() =
        videoItem!!.let {
            VideoFeedItemMapper.toDomain(it, repository.defaultDispatcher)
        }
}
