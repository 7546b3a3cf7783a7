/*
 * Refetches a source's video feed through the repository, but only when the local data source
 * reports that source's story as viewed; otherwise the use case does nothing.
 */
package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class CheckAndSaveVideoUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<SourceParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(params: SourceParams) {
        checkAndSave(params)
    }

    private suspend fun checkAndSave(params: SourceParams) {
        val sourceId = params.sourceId
        val isPreviouslyDeleted =
            videoDetailRepository.videoDetailLocalDataSource.isStoryViewed(
                sourceId,
            )

        // When the check is false, no fetch runs and execute completes with Unit.
        if (isPreviouslyDeleted) {
            videoDetailRepository.fetchVideoFeed(sourceId, params.sourceType)
        }
    }
}
