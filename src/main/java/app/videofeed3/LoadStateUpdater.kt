/*
 * Writes a cursor to shared preferences as the next cursor, and marks the end as reached when the
 * cursor is null.
 */
package app.videofeed3

class LoadStateUpdater(
    private val boundaryCallback: VideoFeedBoundaryCallback,
    private val cursor: String?,
) {

    operator fun invoke() {

        val isEndReached = cursor == null
        with(boundaryCallback.persistentSource.videoFeedSharedPref) {
            nextCursor = cursor
            this.isEndReached = isEndReached
        }
    }
}
