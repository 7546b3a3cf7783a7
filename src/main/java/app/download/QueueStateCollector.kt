/*
 * Runs on every value of the manager's state flow and moves the queue forward one task per
 * DEQUEUE.
 */
package app.download

import kotlinx.coroutines.flow.FlowCollector

/**
 * The queue's driver (the role ResultCollector kind 5 plays for the download manager): on DEQUEUE
 * it takes the next task and runs it, marking the queue EXECUTE; with nothing left it goes back
 * to WAIT.
 */
internal class QueueStateCollector(private val manager: DownloadManager) : FlowCollector<QueueState> {
    override suspend fun emit(value: QueueState) {
        // WAIT and EXECUTE emissions return at once without touching the queue.
        if (value != QueueState.DEQUEUE) return
        val next = manager.taskQueue.removeFirstOrNull()
        if (next == null) {
            // After WAIT the queue stays idle until something sets DEQUEUE again.
            manager.stateFlow.value = QueueState.WAIT
        } else {
            manager.stateFlow.value = QueueState.EXECUTE
            manager.processTask(next)
        }
    }
}
