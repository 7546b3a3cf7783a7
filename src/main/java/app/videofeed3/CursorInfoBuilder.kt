/*
 * Copies the video feed's paging cursors and start and end flags from videoFeedSharedPref into a
 * CursorInfoEntity.
 */
package app.videofeed3

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity

class CursorInfoBuilder(private val repository: VideoFeedBoundaryCallback) {
    /**
     * Reads the four values at call time and returns a new entity, which is never null despite the
     * nullable return type.
     */
    suspend fun build(): CursorInfoEntity? {
        val videoFeedSharedPref = repository.persistentSource.videoFeedSharedPref
        val prevCursor = videoFeedSharedPref.prevCursor
        val nextCursor = videoFeedSharedPref.nextCursor
        val isEndReached = videoFeedSharedPref.isEndReached
        val isStartReached = videoFeedSharedPref.isStartReached
        return CursorInfoEntity(
            previousCursor = prevCursor,
            nextCursor = nextCursor,
            isEndReached = isEndReached,
            isStartReached = isStartReached,
        )
    }
}
