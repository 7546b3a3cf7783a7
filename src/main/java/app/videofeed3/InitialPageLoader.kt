/*
 * Runs the first feed request: it fetches the initial page for the selected cities, saves it on
 * the IO dispatcher, and stores its cursor only when items were saved. The outcome is reported to
 * the paging request callback, so the helper's request status updates.
 */
package app.videofeed3

import androidx.paging.PagingRequestHelper
import kotlinx.coroutines.withContext
import tracking.TrackingUtils
import java.util.concurrent.CancellationException

class InitialPageLoader(
    private val boundaryCallback: VideoFeedBoundaryCallback,
    private val requestCallback: PagingRequestHelper.Request.Callback
) {
    suspend operator fun invoke() {
        try {

            val remoteSrc = boundaryCallback.remoteSource
            val localSrc = boundaryCallback.persistentSource

            // Sends the IDs of up to 50 selected cities as one comma-separated string (the
            // request's cities header).
            val deletedIDsList = localSrc.cityDataDao.getSelectedCityIds(50L)
                .joinToString(prefix = "", postfix = "", separator = ", ")
            val dto = remoteSrc.fetchInitialPage(deletedIDsList)
            val result = withContext(boundaryCallback.ioDispatcher) {
                VideoFeedDtoSaver(boundaryCallback, dto).save()
            }
            // A null or empty save result leaves the stored cursor info untouched.
            if (result?.isNotEmpty() == true) {
                val nextCursor = dto.cursor
                withContext(boundaryCallback.ioDispatcher) {
                    // The single returned cursor is stored as both the previous and the next
                    // cursor.
                    CursorInfoSaver(nextCursor, nextCursor, boundaryCallback).invoke()
                }
            }
            requestCallback.recordSuccess()
        } catch (e: CancellationException) {
            requestCallback.recordFailure(e)
            // It is rethrown after recording, so coroutine cancellation still propagates.
            throw e
        } catch (e: Throwable) {
            TrackingUtils.logException("video_exception", "onZeroItemsLoaded nextCursor is $e.message", e)
            // Other errors are logged and recorded as a failure but not rethrown.
            requestCallback.recordFailure(e)
        }
    }

}
