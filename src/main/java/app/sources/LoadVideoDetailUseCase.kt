package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Triggers a local fetch of video details and returns nothing, so callers must read results from
 * the data source.
 */
class LoadVideoDetailUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(params: Unit) {
        videoDetailRepository.videoDetailLocalDataSource.fetchVideoDetails()
    }
}
