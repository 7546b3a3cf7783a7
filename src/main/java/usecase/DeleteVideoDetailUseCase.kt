/*
 * Runs one repository call, deleteAllVideoDetails, with no input and no output; the dispatcher
 * goes only to the SuspendUseCase base.
 */
package usecase

import app.core.usecase.SuspendUseCase
import app.timer.VideoDetailRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Clears the stored video details (the video_detail_1 rows and the fetched-base-story marks), so the
 * video detail pages are fetched afresh; the job of DeleteVideoDetailWorker.
 */
class DeleteVideoDetailUseCase(
    private val videoDetailLocalDataSource: VideoDetailRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(request: Unit) {
        // Nothing is caught here, so an exception from the delete leaves execute.
        videoDetailLocalDataSource.deleteAllVideoDetails()
    }
}
