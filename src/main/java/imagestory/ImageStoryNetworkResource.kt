/*
 * Runs one of two network-bound operations for an image story, selected by type: type 0 removes
 * the bookmark remotely and then deletes it locally, and any other type fetches the story and
 * decodes it into an ImageStory. fetchFromNetwork's result feeds processResponse, and both branch
 * on the same type. The untyped source must match the type, a bookmark repository for 0 and image
 * story data sources otherwise, or the casts throw.
 */
package imagestory

import logging.LoggerHolder
import app.bookmark.api2.BookmarkApi
import app.bookmark.paging.BookmarkFeedDao
import local.BookmarkLocalDataSource
import app.di13.MultiPurposeAdapter
import app.epaper.flow.NetworkBoundResource2
import app.imagestory2.ImageStory
import app.imagestory3.ImageStoryMapper
import app.imagestory5.ImageStoryDataSources
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import com.valbeto.features.imagestory.ui.model.ImageData
import analytics.plugins.DatabaseQuery
import androidx.room.util.DBUtil
import kotlinx.serialization.builtins.ListSerializer

class ImageStoryNetworkResource(
    val source: Any,
    val imageStoryId: Long,
    val type: Int
) : NetworkBoundResource2() {

    override suspend fun fetchFromNetwork(): Any = when (type) {
        0 -> {
            val multiPurposeAdapter = (source as BookmarkRepository).remoteDataSource as MultiPurposeAdapter
            (multiPurposeAdapter.api as BookmarkApi).removeBookmark(imageStoryId)
            // Unit is returned because processResponse ignores the response for type 0.
            Unit
        }
        else -> (source as ImageStoryDataSources).remoteDataSource.service.fetchImageStory(imageStoryId)
    }

    override suspend fun processResponse(response: Any): Any = when (type) {
        0 -> unbookmarkStory()
        else -> {
            val it = response as ImageStoryDTO

            // The images field is turned back into text and parsed as a JSON list of ImageData, so
            // decodeFromString throws if that text is not such a list.
            val imageStoryData = ImageStoryMapper.json.decodeFromString(
                deserializer = ListSerializer(ImageData.serializer()),
                string = it.images.toString()
            )
            ImageStory(
                count = it.count,
                imgStoryId = it.imgStoryId,
                shareUrl = it.shareUrl,
                images = imageStoryData
            )
        }
    }

    suspend fun unbookmarkStory() {
        val logger = LoggerHolder.logger
        if (LoggerHolder.trees.size > 0) {
            logger.log(
                2,
                null,
                "$imageStoryId unbookmarkStory "
            )
        }

        val localDataSource = (source as BookmarkRepository).localDataSource as BookmarkLocalDataSource
        DBUtil.performSuspending(
            (localDataSource.dao as BookmarkFeedDao).database,
            false,
            true,
            DatabaseQuery(
                imageStoryId,
                2
            )
        )
    }

}
