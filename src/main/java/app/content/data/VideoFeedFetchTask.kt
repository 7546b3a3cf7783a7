/*
 * Fetches data from the network and then processes it in one of two ways, chosen by mode. The
 * repository constructor keeps the caller's mode and leads to a video feed request whose response
 * is stored through VideoDetailRepository. The URL constructor fixes mode 2 and leads to an
 * ImageStoryApi tracking call whose string result is logged and returned unchanged. The fields are
 * typed Any? and cast back by mode, so each constructor's values only fit its own branch.
 */
package app.content.data

import app.city.data.CityDataDaoImpl
import app.epaper.flow.NetworkBoundResource2
import logging.LoggerHolder
import app.timer.CursorInfoHolder
import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import imagestory.ImageStoryApi
import imagestory.ImageStoryHolder

class VideoFeedFetchTask : NetworkBoundResource2 {
    /**
     * Holds the repository or the URL string, depending on which constructor ran.
     */
    private val source: Any?
    private val feedId: Long
    private val mode: Int
    /**
     * Holds either the CursorInfoHolder or the ImageStoryHolder.
     */
    private val store: Any?

    constructor(
        repository: VideoDetailRepository,
        feedKey: Long,
        cursorHolder: CursorInfoHolder,
        mode: Int,
    ) {
        // Any mode other than 2 takes the repository path in both overrides.
        this.mode = mode
        source = repository
        feedId = feedKey
        store = cursorHolder
    }

    constructor(
        url: String,
        holder: ImageStoryHolder,
        id: Long,
    ) {
        mode = 2
        source = url
        store = holder
        feedId = id
    }

    override suspend fun fetchFromNetwork(): Any = when (mode) {
        2 -> {
            val api = (store as ImageStoryHolder).api as ImageStoryApi
            api.fetchTrackingData(source as String, feedId)
        }

        else -> {
            val repository = source as VideoDetailRepository
            val videoDetailLocalDataSource =
                repository.videoDetailLocalDataSource
            // Passes 50L to loadRecent and sends the result with the cursor holder in the detail
            // request.
            val recentItems = (videoDetailLocalDataSource.cityDataDao as CityDataDaoImpl).loadRecent(50L)
            repository.videoDetailRemoteDataSource.fetchVideoDetail(
                feedId,
                store as CursorInfoHolder,
                recentItems,
            )
        }
    }

    override suspend fun processResponse(response: Any?): Any? = when (mode) {
        2 -> {
            val nonDBApisTrackingData = response as String
            val urlString = source as String
            LoggerHolder.forest.d("url --> $urlString nonDBApisTrackingData length $nonDBApisTrackingData")
            nonDBApisTrackingData
        }

        else -> persistPage(response as VideoFeedDTO)
    }

    /**
     * A null dto.cursor produces a cursor entity with both flags true. A non-null cursor is stored
     * as both id and backup, with both flags false. An empty entity list skips the save, so no
     * cursor entity is written, but the empty list is still returned.
     */
    private suspend fun persistPage(dto: VideoFeedDTO): List<VideoDetailEntity>? {
        val repository = source as VideoDetailRepository
        val entities = repository.loadVideoDetails(
            videoFeedDTO = dto,
            cursor = feedId,
        )
        val cursorValue = dto.cursor
        val entity = CursorInfoEntity(
            cursorId = cursorValue,
            cursorBackUp = cursorValue,
            isImpressionCursor = cursorValue == null,
            isCreatedCursor = if (cursorValue != null) false else true,
        )
        if (entities.isNotEmpty()) {
            repository.videoDetailLocalDataSource.saveFeedPage(
                feedId = feedId,
                videoDetailEntities = entities,
                cursorInfoEntity = entity,
            )
        }
        return entities
    }
}
