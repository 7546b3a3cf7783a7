/*
 * Loads the next page of the video feed when paging reaches the end, and reports the outcome to a
 * PagingRequestHelper callback. It reads the cursor state through CursorInfoBuilder, fetches the
 * next page for the selected cities, saves it through VideoFeedDtoSaver, and updates the load
 * state through LoadStateUpdater. Cursor building, saving and state updates run on the
 * repository's IO dispatcher. If nothing new is stored, the given paging item is inserted again.
 */
package app.videofeed3

import android.util.Log
import androidx.paging.PagingRequestHelper
import app.videofeed2.VideoFeedItemMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber
import tracking.TrackingUtils.trackException
import videofeed.items.VideoFeedItem

class VideoFeedAtEndLoader(
    private val repository: VideoFeedBoundaryCallback,
    private val callback: PagingRequestHelper.Request.Callback,
    private val pagingSource: VideoFeedItem,
) {
    suspend fun load() {
        try {
            val cursorInfo = withContext(repository.ioDispatcher) {
                CursorInfoBuilder(repository).build()
            }
            // A null entity or a blank next cursor means there is no further page, so the load
            // succeeds without a network call.
            if (cursorInfo?.nextCursor.isNullOrBlank()) {
                logVerbose { "onItemAtEndLoaded nextCursor is null" }
                callback.recordSuccess()
                return
            }

            // The selected city ids are joined with ", ", so ids 3 and 7 become "3, 7". They are
            // sent as the subscribed sub-locations.
            val subscribedRowIds = repository.persistentSource.cityDataDao.getSelectedCityIds(50L)
                .joinToString(separator = ", ")

            // The !! cannot fail here, because a null cursor already returned above.
            val videoFeedDTO = repository.remoteSource.fetchVideoFeedItemsFromNext(
                cursor = cursorInfo?.nextCursor!!,
                type = "down",
                subsrcribedSubLocations = subscribedRowIds,
            )

            // If the response cursor equals the one requested, the load ends as a success without
            // saving anything or updating state.
            if (cursorInfo?.nextCursor == videoFeedDTO.cursor) {
                logVerbose {
                    "onItemAtEndLoaded nextCursor == videoFeedDTO.cursor"
                }
                callback.recordSuccess()
                return
            }

            val insertedIds = withContext(repository.ioDispatcher) {
                VideoFeedDtoSaver(repository, videoFeedDTO).save()
            }

            // The load state gets the new cursor before the insert results are checked, so it
            // moves forward even when nothing was inserted.
            withContext(repository.ioDispatcher) {
                LoadStateUpdater(repository, videoFeedDTO.cursor).invoke()
            }
            if (insertedIds.isNullOrEmpty()) {
                callback.recordSuccess()
                return
            }

            // Every id being -1 means none of the items were inserted
            val allNegativeOne = insertedIds.all { it == -1L }
            // Any id other than -1 counts as success. With [-1, -1], the paging item is mapped
            // back to an entity and inserted again.
            if (!allNegativeOne) {
                callback.recordSuccess()
            } else {
                logVerbose { "onItemAtEndLoaded isNullOrEmpty" }
                val videoFeedItemEntity = withContext(repository.ioDispatcher) {
                    VideoFeedItemMapper.toEntity(pagingSource)
                }
                val videoFeedItemId =
                    repository.persistentSource.insertVideoFeedItem(videoFeedItemEntity)
                logVerbose { "onItemAtEndLoaded reInsertedItemId ${videoFeedItemId}" }
                callback.recordSuccess()
            }
        } catch (e: CancellationException) {
            callback.recordFailure(e)
            throw e
        } catch (e: Throwable) {
            trackException("video_exception", "onItemAtEndLoaded nextCursor is ${e.message}", e)
            callback.recordFailure(e)
        }
    }

    /**
     * Builds the message only when a Timber tree is planted.
     */
    private inline fun logVerbose(message: () -> String) {
        if (Timber.treeCount > 0) {
            Timber.tag("VideoFeedBondryCall")
            Timber.log(Log.VERBOSE, null as Throwable?, message())
        }
    }
}
