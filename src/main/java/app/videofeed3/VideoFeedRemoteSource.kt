/*
 * Passes feed requests straight to VideoFeedApi: the first page, and later pages by cursor and
 * type.
 */
package app.videofeed3

class VideoFeedRemoteSource(
    private val service: VideoFeedApi
) {
    suspend fun fetchInitialPage(deletedIDSList: String?) = service.fetchHomeFeed(deletedIDSList)

    suspend fun fetchVideoFeedItemsFromNext(cursor: String, type: String, subsrcribedSubLocations: String?) =
        service.fetchHomeFeedPage(cursor, type, subsrcribedSubLocations)
}
