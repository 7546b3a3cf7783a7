/*
 * Swaps the stored stories of one base story for a fetched list, then keeps the list's paging
 * cursor.
 */
package app.timer

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity

class CheckNewStoriesAndSaveCursor(
    private val repository: VideoDetailRepository,
    private val storyId: Long,
    private val storyIds: List<com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity>,
    private val cursorInfo: CursorInfoEntity
) {
    suspend operator fun invoke():Boolean{
        repository.videoDetailDao.deleteStories(storyId)
        // True when at least one returned row id is zero or more; the cursor is saved after this
        // either way.
        val result = repository.saveStories(storyIds, storyId).count { it >= 0 } > 0
        repository.saveCursorInfo(cursorInfo)
        return result
    }
}
