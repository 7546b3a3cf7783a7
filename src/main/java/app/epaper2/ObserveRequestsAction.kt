package app.epaper2

import app.imagestory.ResultCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the queue state of [handler] for as long as the scope lives.
 */
class ObserveRequestsAction(
    private val handler: EpaperDownloadManager,
) : suspend (CoroutineScope) -> Nothing {

    /**
     * Never returns normally; it ends only when collection fails or the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val flow = handler.queueState
        flow.collect(ResultCollector(handler, 8))
    }
}
