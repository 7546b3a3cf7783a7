package app.videofeed3

import androidx.lifecycle.asFlow
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import androidx.paging.createStatusLiveData
import app.auth2.VideoFeedLocalDataSource
import app.feed.data.FeedSaveLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import logging.Logger
import videofeed.items.VideoFeedItem

/**
 * This boundary callback gets notified when the video feed reaches its end and when the initial
 * load of the video feed returns no items.
 * <p>
 * It requests data from the service API.
 * <p>
 * When the boundary callback reaches the end of the loaded data, it will fetch the next page of data
 * with the help of next page cursor; the request status is exposed through [statusFlow].
 */
class VideoFeedBoundaryCallback(
    val remoteSource: VideoFeedRemoteSource,
    val persistentSource: VideoFeedLocalDataSource,
    val converter: FeedSaveLambda,
    val coroutineScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
) : PagedList.BoundaryCallback<VideoFeedItem>() {

    /**
     * Requests run on the IO dispatcher's executor; the helper lets only one request of each type
     * run at a time.
     */
    val requestHelper = PagingRequestHelper(ioDispatcher.asExecutor())
    /**
     * Exposes the helper's request status as a flow.
     */
    val statusFlow = requestHelper.createStatusLiveData().asFlow()

    private val loggerName = "VideoFeedBondryCall"

    /**
     * Called when the local list is empty; starts an INITIAL request unless one is already
     * running.
     */
    override fun onZeroItemsLoaded() {
        Logger.tag(loggerName).d { "onZeroItemsLoaded" }
        val initialRequester = VideoFeedRefreshRequest(this)
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, initialRequester)
    }

    /**
     * Only appends at the end are loaded, so nothing is fetched when the front is reached.
     */
    override fun onItemAtFrontLoaded(itemAtFront: VideoFeedItem) {}

    /**
     * Fetches the page after the last item as an AFTER request, skipped while another AFTER
     * request is still running.
     */
    override fun onItemAtEndLoaded(itemAtEnd: VideoFeedItem) {
        Logger.tag(loggerName).d { "onItemAtEndLoaded" }
        val endRequester = VideoFeedInitialRequest(this, itemAtEnd)
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER, endRequester)
    }
}
