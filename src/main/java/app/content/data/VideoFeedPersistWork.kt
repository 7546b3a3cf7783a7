/*
 * Maps a feed response to entities with loadVideoDetails and stores them through saveStories under
 * the given cursor. It returns the Long list that saveStories gives back.
 */
package app.content.data

import logging.LoggerHolder
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO

class VideoFeedPersistWork(
    private val dto: VideoFeedDTO?,
    private val repository: VideoDetailRepository,
    private val cursor: Long,
) {

    suspend fun run(): List<Long>? {
        LoggerHolder.forest.v("Inserts the response into the database while also assigning position indices to items.")

        // The log line above runs even for a null dto, which then returns null without touching
        // the repository.
        if (dto == null) return null
        val localDataSource = repository.videoDetailLocalDataSource
        val videoDetailEntities = repository.loadVideoDetails(
            videoFeedDTO = dto,
            cursor = cursor,
        )
        return localDataSource.saveStories(videoDetailEntities, cursor)
    }
}
