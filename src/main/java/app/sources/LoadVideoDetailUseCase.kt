package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Moves the viewed videos of the stored details behind the others (their rank) and returns nothing, so callers
 * read the new order from the data source.
 */
class LoadVideoDetailUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(params: Unit) {
        videoDetailRepository.videoDetailLocalDataSource.updateRanksOfViewedStories()
    }
}
