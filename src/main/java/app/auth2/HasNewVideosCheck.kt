/*
 * Replaces the stored feed with one page of items and saves that page's cursors, then reports
 * whether the insert added any row.
 */
package app.auth2

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity

class HasNewVideosCheck(
    private val repository: VideoFeedLocalDataSource,
    private val videoIds: List<VideoFeedItemEntity>,
    private val cursorInfo: CursorInfoEntity,
) {
    suspend operator fun invoke(): Boolean {
        var newCount = 0

        repository.videoFeedDao.deleteAll()
        for (id in repository.insertItemsInTransaction(videoIds)) {
            // Only ids of zero or more count as added rows.
            if (id >= 0) newCount++
        }
        repository.saveCursorInfo(cursorInfo)

        return newCount > 0
    }
}
