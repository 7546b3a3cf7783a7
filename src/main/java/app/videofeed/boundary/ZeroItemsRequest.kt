package app.videofeed.boundary

import androidx.paging.PagingRequestHelper
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import tracking.TrackingUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Specialized [PagingRequestHelper.Request] for handling scenarios where the data source is initially empty.
 *
 * This class is responsible for fetching the first page of data when no items are loaded yet.
 * It calls the remote data source to retrieve the items, stores them locally and saves the
 * returned cursor.
 *
 * @param boundaryCall The parent [VideoDetailBoundaryCallback] managing the data loading logic.
 */
class ZeroItemsRequest(
    private val boundaryCall: VideoDetailBoundaryCallback,
) : PagingRequestHelper.Request {
    override fun run(callback: PagingRequestHelper.Request.Callback) {
        boundaryCall.scope.launch {
            try {
                val videoFeedDTO = boundaryCall.videoDetailRemoteDataSource.fetchVideoDetail(
                    boundaryCall.videoId, boundaryCall.detailType,
                    boundaryCall.videoDetailLocalDataSource.cityDataDao.getSelectedCityIds(50L)
                )
                val resultRow = withContext(boundaryCall.ioCoroutineDispatcher) {
                    boundaryCall.converter.invoke(
                        videoFeedDTO
                    )
                }
                // The cursor is saved only when the converter returned rows; an empty result
                // leaves the stored cursor info untouched.
                if (!resultRow.isNullOrEmpty()) {
                    val cursor = videoFeedDTO.cursor
                    withContext(boundaryCall.ioCoroutineDispatcher) {
                        boundaryCall.videoDetailLocalDataSource.saveCursorInfo(
                            CursorInfoEntity(
                                previousCursor = cursor,
                                nextCursor = cursor,
                                isEndReached = cursor == null,
                                isStartReached = cursor == null,
                            )
                        )
                    }
                }
                callback.recordSuccess()
            } catch (e: CancellationException) {
                callback.recordFailure(e)
                throw e
            } catch (e: Throwable) {
                // Other errors are logged and recorded as failures, so a retry can fetch the first
                // page again.
                TrackingUtils.logException("video_exception", "onZeroItemsLoaded nextCursor is ${e.message}", e)
                callback.recordFailure(e)
            }
        }
    }
}
