/*
 * A paging request that launches VideoFeedAtEndLoader in the repository's coroutine scope and
 * hands it the callback. run returns before the load finishes.
 */
package app.videofeed3

import androidx.paging.PagingRequestHelper
import kotlinx.coroutines.launch
import videofeed.items.VideoFeedItem

class VideoFeedInitialRequest(
    private val repository: VideoFeedBoundaryCallback,
    private val pagingSource: VideoFeedItem,
) : PagingRequestHelper.Request {
    override fun run(callback: PagingRequestHelper.Request.Callback) {
        repository.coroutineScope.launch {
            VideoFeedAtEndLoader(
                repository,
                callback,
                pagingSource,
            ).load()
        }
    }
}
