/*
 * Loads the page that follows the last loaded video detail item and stores it locally, as a
 * request run by PagingRequestHelper. run launches on the parent callback's scope and reads the
 * saved cursors from shared preferences. It then fetches the page after the next cursor, converts
 * the response and hands the new cursor to FilterStateUpdater. When the conversion reports that no
 * row was inserted, the item at the end is rebuilt as an entity and inserted again. Each exit
 * reports success or failure to the helper callback, which the helper needs in order to finish
 * this request.
 */
package app.videofeed.boundary

import androidx.paging.PagingRequestHelper
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import tracking.TrackingUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import videofeed.items.VideoFeedItem
import app.videofeed.VideoFeedMapper
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location
import com.valbeto.libraries.actions.data.WebStoryAction

/**
 * Specialized [PagingRequestHelper.Request] for handling requests at the end of the data source.
 *
 * This request is responsible for fetching additional data when the user scrolls to the bottom of
 * the list. It uses the `nextCursor` to identify the next page of data and handles cases where no
 * more data is available.
 *
 * @param boundaryCall The parent [VideoDetailBoundaryCallback] managing the data loading logic.
 * @param pager The current [VideoFeedItem] where the scrolling reached the end.
 */
class ItemAtEndRequest(
    private val boundaryCall: VideoDetailBoundaryCallback,
    private val pager: VideoFeedItem
) : PagingRequestHelper.Request {
    override fun run(callback: PagingRequestHelper.Request.Callback) {
        // The work runs asynchronously, so run returns before the page is loaded; only the
        // callback signals completion.
        boundaryCall.scope.launch {
            try {
                val cursorInfo =
                    withContext(boundaryCall.ioCoroutineDispatcher) {
                        // Cursor state is read from shared preferences on the IO dispatcher, not
                        // from the database.
                        val sharedPref = boundaryCall.videoDetailLocalDataSource.videoDetailSharedPref
                        CursorInfoEntity(
                            previousCursor = sharedPref.prevCursor,
                            nextCursor = sharedPref.nextCursor,
                            isEndReached = sharedPref.isEndReached,
                            isStartReached = sharedPref.isStartReached,
                        )
                    }
                val nextCursor = cursorInfo?.nextCursor
                // A null or blank next cursor means there is no later page; it counts as success
                // so the request is not marked failed.
                if (nextCursor.isNullOrBlank()) {
                    Timber.tag("VideoDetailBoundaryCall").v("onItemAtEndLoaded nextCursor is null")
                    callback.recordSuccess()
                    return@launch
                }

                val locationsPref = boundaryCall.videoDetailLocalDataSource.cityDataDao.getSelectedCityIds(50L)
                // For example, ids [3, 7] become "3, 7"; a null list is passed on as null.
                val selectedCityIds = locationsPref?.joinToString(", ")

                val videoFeedDTO = boundaryCall.videoDetailRemoteDataSource.service.fetchHomeFeedPage(
                    boundaryCall.videoId, nextCursor, "down", selectedCityIds
                )

                // If the server answers with the same cursor it was given, the page did not
                // advance; stopping here avoids storing it and asking for the same page again.
                if (nextCursor == videoFeedDTO.cursor) {
                    Timber.tag("VideoDetailBoundaryCall").v("onItemAtEndLoaded nextCursor == videoFeedDTO.cursor")
                    callback.recordSuccess()
                    return@launch
                }

                // The converter's result is treated as one row id per item, with -1 for an item
                // that was not inserted.
                val resultRow = withContext(boundaryCall.ioCoroutineDispatcher) {
                    boundaryCall.converter.invoke(
                        videoFeedDTO
                    )
                }
                val cursor = videoFeedDTO.cursor
                // Runs after conversion and before the re-insert check, with the cursor from this
                // response, which may be null.
                withContext(boundaryCall.ioCoroutineDispatcher) { FilterStateUpdater(boundaryCall, cursor).update() }
                // Every returned row id is -1, so none of the rows was inserted: re-insert the current item.
                if (!resultRow.isNullOrEmpty() && resultRow.all { it == -1L }) {
                    Timber.tag("VideoDetailBoundaryCall").v("onItemAtEndLoaded isNullOrEmpty")
                    val videoDetailEntity = withContext(boundaryCall.ioCoroutineDispatcher) {
                        // Nested objects are stored as their JSON text; a missing story id is stored as -1.
                        val json = VideoFeedMapper.jsonFormat
                        VideoDetailItemEntity(
                            storyId = pager.storyId ?: -1L,
                            mediaId = pager.mediaId ?: "",
                            templateType = pager.templateType,
                            category = pager.category?.let { json.encodeToString(Category.serializer(), it) },
                            author = pager.author?.let { json.encodeToString(Author.serializer(), it) },
                            location = pager.location?.let { json.encodeToString(Location.serializer(), it) },
                            videoSummary = json.encodeToString(VideoSummary.serializer(), pager.videoSummary),
                            shareUri = pager.shareUri,
                            publishTime = pager.publishTime,
                            modifiedTime = pager.modifiedTime,
                            videoPublishedTime = pager.videoPublishedTime,
                            header = pager.header?.let { json.encodeToString(Header.serializer(), it) },
                            baseStoryId = boundaryCall.videoId,
                            bpMetaData = pager.bpMetaData?.let { json.encodeToString(BytePlusMetaData.serializer(), it) },
                            webStoryAction = pager.webStoryAction?.let { json.encodeToString(WebStoryAction.serializer(), it) },
                        )
                    }
                    // The returned value is only logged; it does not change the outcome of the
                    // request.
                    val isZeroItemsInserted =
                        boundaryCall.videoDetailLocalDataSource.insertVideoDetailItem(videoDetailEntity)
                    Timber.tag("VideoDetailBoundaryCall").v("onItemAtEndLoaded reInsertedItemId $isZeroItemsInserted")
                }

                callback.recordSuccess()
            } catch (e: CancellationException) {
                // Cancellation is reported as a failure and then rethrown so the coroutine still
                // ends as cancelled.
                callback.recordFailure(e)
                throw e
            } catch (e: Throwable) {
                // Other errors are logged and recorded as failure but not rethrown, so the
                // launched coroutine ends normally and the helper can retry the request later.
                TrackingUtils.logException("video_exception", "onItemAtEndLoaded nextCursor is ${e.message}", e)
                callback.recordFailure(e)
            }

        }
    }
}
