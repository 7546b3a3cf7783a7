/*
 * Registers a video request in the manager's lookup maps, then queues it and moves the queue state
 * according to what the manager is doing with its current task.
 */
package app.download

import download.FileRequestOptions

internal class EnqueueTaskCoroutine(
    private val task: VideoDownloadRequest,
    private val manager: DownloadManager
) {
    suspend fun run() {
        val taskSpec = FileRequestOptions(
            fileUrl = task.videoUrl,
            filePath = task.filePath
        )
        // The hash becomes the task id in both maps, so enqueueing the same request again
        // overwrites its earlier entries.
        val taskId = taskSpec.hash
        manager.requestsByTaskId[taskId] = task
        manager.taskIdsByStoryId[task.storyId] = taskId

        // Branch order matters: the later branches are reached only when the state is not WAIT and
        // this request is already the current task.
        when {
            manager.stateFlow.value == QueueState.WAIT -> {
                manager.taskQueue.clear()
                manager.taskQueue.addLast(taskSpec)
                manager.stateFlow.value = QueueState.DEQUEUE
            }

            manager.currentTaskId != taskId -> {
                manager.taskQueue.addLast(taskSpec)
                if (manager.stateFlow.value != QueueState.EXECUTE) {
                    manager.stateFlow.value = QueueState.DEQUEUE
                }
            }

            manager.stateFlow.value == QueueState.EXECUTE -> {
                // Already in executing state
            }

            manager.skippedIds.contains(manager.currentTaskId) -> {
                // Skip enqueueing this task
            }

            else -> {
                // The current task is neither executing nor skipped, so its download is removed
                // before it is queued again.
                manager.downloadService.removeDownloads(listOf(manager.currentTaskId))
                manager.taskQueue.addLast(taskSpec)
                manager.stateFlow.value = QueueState.DEQUEUE
            }
        }
    }
}
