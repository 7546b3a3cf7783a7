/*
 * A paging request that launches InitialPageLoader in the repository's scope with the callback.
 * run returns at once.
 */
package app.videofeed3

import androidx.paging.PagingRequestHelper
import kotlinx.coroutines.launch

class VideoFeedRefreshRequest(
    private val repository: VideoFeedBoundaryCallback,
) :
    PagingRequestHelper.Request {
    override fun run(callback: PagingRequestHelper.Request.Callback) {
        repository.coroutineScope.launch { InitialPageLoader(repository, callback).invoke() }
    }
}
