package app.epaper2

import download.FileRequestOptions
import kotlinx.coroutines.CoroutineScope
import util.CommonUtils

/**
 * Replaces the queue of [handler] with [pendingItems] and moves the queue state to DEQUEUE,
 * syncing the current task first when it is not active.
 */
class SyncQueueAction(
    private val handler: EpaperDownloadManager,
    private val pendingItems: ArrayList<FileRequestOptions>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // In the WAIT state the queue is replaced and dequeuing starts at once, without syncing.
        if (handler.queueState.value == QueueStatus.WAIT) {
            handler.queue.clear()
            handler.queue.addAll(pendingItems)
            handler.queueState.value = QueueStatus.DEQUEUE
            return
        }
        // last() throws on an empty list, so pendingItems must hold at least one item.
        if (handler.taskId == pendingItems.last().groupId) {
            handler.queue.clear()
            handler.queue.addAll(pendingItems)
            // When the current task owns the last group, the queue is replaced but the state is
            // left unchanged.
            return
        }
        // Syncs the current task first when it is not among the active ids, and only then replaces
        // the queue.
        if (!handler.activeIds.contains(handler.taskId)) {
            val service = handler.service
            val taskId = handler.taskId
            val ids = CommonUtils.singletonListOf(taskId)
            service.sync(ids)
        }
        handler.queue.clear()
        handler.queue.addAll(pendingItems)
        handler.queueState.value = QueueStatus.DEQUEUE
    }
}
