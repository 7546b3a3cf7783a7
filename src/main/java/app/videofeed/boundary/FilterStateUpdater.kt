package app.videofeed.boundary

class FilterStateUpdater(
  private val boundaryCall: VideoDetailBoundaryCallback,
  private val query: String?
) {
  /**
   * Stores the query as the next cursor; a null query marks the end so no further page is
   * requested.
   */
  fun update() {
    boundaryCall.videoDetailLocalDataSource.videoDetailSharedPref
      .let { info ->
        info.nextCursor = query
        // A missing cursor means there is nothing more to load.
        info.isEndReached = query == null
      }
  }
}
