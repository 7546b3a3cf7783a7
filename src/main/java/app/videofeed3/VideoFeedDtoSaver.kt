/*
 * Saves a fetched page through the repository's converter and returns the inserted ids or null.
 */
package app.videofeed3

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO

class VideoFeedDtoSaver(
    private val repository: VideoFeedBoundaryCallback,
    private val videoFeedDTO: VideoFeedDTO,
) {
    suspend fun save(): List<Long>? = repository.converter(videoFeedDTO)
}
