/*
 * Stores the feed's paging cursors in the local source, treating a null cursor as having reached
 * that end of the feed.
 */
package app.videofeed3

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity

class CursorInfoSaver(
    val nextCursor: String?,
    val previousCursor: String?,
    private val boundaryCallback: VideoFeedBoundaryCallback,
) {

    suspend operator fun invoke() {
        val hasReachedStart = previousCursor == null
        val hasReachedEnd = nextCursor == null
        val cursorInfo = CursorInfoEntity(previousCursor, nextCursor, hasReachedEnd, hasReachedStart)
        boundaryCallback.persistentSource.saveCursorInfo(cursorInfo)
    }
}
