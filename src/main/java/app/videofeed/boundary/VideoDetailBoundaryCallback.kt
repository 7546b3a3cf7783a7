package app.videofeed.boundary

import android.util.Log
import androidx.lifecycle.asFlow
import androidx.paging.PagedList
import androidx.paging.PagingRequestHelper
import androidx.paging.createStatusLiveData
import app.content.data.VideoFeedPersistCollector
import videofeed.items.VideoFeedItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import app.timer.VideoDetailRepository
import model.DetailType
import timber.log.Timber

/**
 * This boundary callback gets notified when user reaches to the edges of the list for example
 * when database cannot provide any more data.
 *
 * @property videoId the id the video detail is requested for
 * @property detailType selects which id parameter the remote request is made with
 * @property videoDetailRemoteDataSource The remote data source service
 * @property videoDetailLocalDataSource The local data source persist dao
 * @property converter the persist collector
 * @property scope the coroutine scope
 * @property ioCoroutineDispatcher backs the executor of the paging request helper
 * */
class VideoDetailBoundaryCallback(
  val videoId: Long,
  val detailType: DetailType,
  val videoDetailRemoteDataSource: VideoDetailRemoteDataSource,
  val videoDetailLocalDataSource: VideoDetailRepository,
  val converter: VideoFeedPersistCollector,
  val scope: CoroutineScope,
  val ioCoroutineDispatcher: CoroutineDispatcher
): PagedList.BoundaryCallback<VideoFeedItem>() {

  /**
   * Requests run on the IO dispatcher through this helper, which tracks initial and after requests
   * separately.
   */
  val requestHelper = PagingRequestHelper(ioCoroutineDispatcher.asExecutor())
  /**
   * Exposes the helper's request status as a flow so callers can observe loading and failures.
   */
  val statusFlow = requestHelper.createStatusLiveData().asFlow()

  override fun onItemAtEndLoaded(itemAtEnd: VideoFeedItem) {
      if (Timber.treeCount > 0) {
        Timber.tag("VideoDetailBoundaryCall")
        Timber.log(Log.VERBOSE, null as Throwable?, "onItemAtEndLoaded")
      }
      // runIfNotRunning drops this end-of-list callback if an AFTER request is already in flight,
      // so repeated scrolls never start duplicate loads.
      requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER, ItemAtEndRequest(this, itemAtEnd))
    }

  /**
   * Only appending is supported; reaching the front loads nothing.
   */
  override fun onItemAtFrontLoaded(itemAtFront: VideoFeedItem) {
    //nop
  }

  override fun onZeroItemsLoaded() {
    if (Timber.treeCount > 0) {
      Timber.tag("VideoDetailBoundaryCall")
      Timber.log(Log.VERBOSE, null as Throwable?, "onZeroItemsLoaded")
    }
    // An empty list starts the first load; a second call while it runs is ignored.
    requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, ZeroItemsRequest(this))
  }
}
