/*
 * Either retries one download task or resets the download queue, depending on the kind of state
 * passed in. A DeliveryResult supplies a task id, which is re-enqueued on the dispatcher of the
 * request handler's service store. Any other state sets the queue state to WAIT.
 */
package app.epaper3

import analytics.error.AnalyticsException
import app.core.usecase.SuspendUseCase
import app.epaper2.EpaperImageLoader
import app.epaper2.QueueState
import download.DownloadErrorHandler
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class RetryFileDownload(
    private val epaperImageRepository: EpaperImageLoader,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<ScrollToTopState, Boolean>(dispatcher) {
    override suspend fun execute(params: ScrollToTopState): Boolean {
        return if (params is DeliveryResult) {
            val taskId: Int = params.taskId
            var status = false
            val serviceQ = epaperImageRepository.requestHandler.service.store()
            Timber.withTree { v(message = "FileDownloadHelper: retryFileDownload $taskId") }
            try {
                val dispatcher = serviceQ.dispatcher
                // The task is re-enqueued with a DownloadErrorHandler bound to the same id. status
                // becomes true only if this call returns without throwing.
                dispatcher.enqueueWithCallback(taskId, DownloadErrorHandler(taskId))
                status = true
            } catch (e: AnalyticsException) {
                Timber.withTree { e(exception = e) }
            }
            status
        } else {
            // This branch always reports true after setting the queue state.
            epaperImageRepository.requestHandler.queueState.value = QueueState.WAIT
            true
        }
    }
}
