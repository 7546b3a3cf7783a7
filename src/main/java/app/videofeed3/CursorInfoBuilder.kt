package app.videofeed3

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity

class CursorInfoBuilder(private val repository: VideoFeedBoundaryCallback) {
    /**
     * Reads the stored cursors and start and end flags into one entity. It never returns null,
     * even though the type allows it.
     */
    suspend fun build(): CursorInfoEntity? {
        val videoFeedSharedPref = repository.persistentSource.videoFeedSharedPref
        val prevCursor = videoFeedSharedPref.prevCursorPref
        val nextCursor = videoFeedSharedPref.nextCursorPref
        val isEndReached = videoFeedSharedPref.isEndReachedPref
        val isStartReached = videoFeedSharedPref.isStartReachedPref
        return CursorInfoEntity(
            prevCursor = prevCursor,
            nextCursor = nextCursor,
            isLast = isEndReached,
            isFirst = isStartReached,
        )
    }
}
