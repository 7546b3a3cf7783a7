package app.content.data

import android.os.Looper
import app.date.IsoDateParser
import app.features2.FeatureResolver
import app.zalnotix.FtueLocalDataSource
import app.remoteconfig.AppConfigKey
import app.videofeed.VideoFeedMapper
import app.videofeed.boundary.VideoDetailRemoteDataSource
import app.videofeed.local.VideoDetailLocalDataSource
import app.videoviewed.VideoViewedLocalDataSource
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import kotlinx.coroutines.CoroutineDispatcher

class VideoDetailRepository(
    private val videoDetailLocalDataSource: VideoDetailLocalDataSource,
    private val videoDetailRemoteDataSource: VideoDetailRemoteDataSource,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val videoViewedLocalDataSource: VideoViewedLocalDataSource,
    private val ftueLocalDataSource: FtueLocalDataSource,
    private val dateFormatter: IsoDateParser
) {
    /**
     * Maps each feed item to an entity and, when deprioritizing is enabled, ranks it 2 if already
     * viewed and unchanged, else 1.
     */
    suspend fun loadVideoDetails(
        videoFeedDTO: VideoFeedDTO,
        timeStamp: Long,
    ): List<VideoDetailItemEntity> {

        // Fails fast on the main thread because the viewed-video lookup and save below run
        // synchronously.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw Exception("Should not be on main thread")
        }

        val viewedVideosList = videoViewedLocalDataSource.fetchViewedVideoList()
        val updatedVideoIds = mutableListOf<Long>()
        return videoFeedDTO.items.map {
            var videoEntity = VideoFeedMapper.dtoToEntity(
                it,
                dateFormatter = dateFormatter,
                timeStamp = timeStamp,
            )

            // Resolved per item, so one feed can mix ranks if the flag changes mid-mapping.
            val isDeprioritizeContentEnable: Boolean =
                FeatureResolver.resolve(AppConfigKey.deprioritizeContentEnable)
            if (isDeprioritizeContentEnable) {
                val videoStoryId: Long = videoEntity.videoDetailsItemId
                // An id absent from the viewed list gives null here, which makes the item count as
                // not updated.
                val viewedClipTimeStamp = viewedVideosList[videoStoryId]?.toLong()
                val videoContentUpdateTime =
                    videoEntity.videoPublishedTime?.time

                //Check if viewed video has been updated
                val isVideoUpdated =
                    videoContentUpdateTime != null && viewedClipTimeStamp != null && videoContentUpdateTime > viewedClipTimeStamp

                if (isVideoUpdated) {
                    updatedVideoIds.add(videoStoryId)
                }

                // Updated videos drop back to rank 1 even though they were viewed before.
                if (viewedVideosList.containsKey(videoStoryId) && !isVideoUpdated) {
                    videoEntity = videoEntity.copyWithRank(2)
                } else {
                    videoEntity = videoEntity.copyWithRank(1)
                }
            }

            videoEntity
        }.let { videos ->
            videoViewedLocalDataSource.saveViewedVideosList(
                updatedVideoIds
            )
            videos
        }
    }
}
