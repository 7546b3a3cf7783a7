/*
 * Coordinates video downloads. Requests are recorded in the maps below, queued as
 * FileRequestOptions, and driven by a QueueState flow that a coroutine on a single-thread scope
 * collects from construction on. processTask takes the current task and does one of three things:
 * dequeues it if skipped, resumes it by a known download id, or starts it through the download
 * service with a listener made once per task. The mutex guards the flow and listener maps only
 * inside getOrCreateTaskFlow and startDownload.
 */
package app.download

import app.core.SingleThreadScope
import download.DownloadService
import download.FileRequestOptions
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging.LoggerHolder
import videofeed.items.DownloadState

class DownloadManager(val downloadService: DownloadService) {
    companion object {
        /**
         * Volatile so that a value set on one thread is seen on every other thread.
         */
        @Volatile
        @JvmField
        internal var instance: DownloadManager? = null
    }

    /**
     * Starts at WAIT, which EnqueueTaskCoroutine treats as a cue to clear the queue; changes are
     * collected by the QueueStateCollector launched in init.
     */
    internal val stateFlow = MutableStateFlow(QueueState.WAIT)
    @JvmField
    internal val requestsByTaskId = mutableMapOf<Int, VideoDownloadRequest>()
    /**
     * Maps a story to the task hash of its latest request; cancelDownload looks tasks up through
     * it.
     */
    internal val taskIdsByStoryId = mutableMapOf<Long, Int>()
    @JvmField
    internal val flowsByKey = mutableMapOf<Int, MutableStateFlow<DownloadEvent>>()

    @JvmField
    internal val dispatcherScope = SingleThreadScope()
    /**
     * Once a task has a download id here, processTask resumes that download instead of starting a
     * new one.
     */
    @JvmField
    internal val downloadIdsByTaskId = mutableMapOf<Int, Int>()

    /** Each story's download state, as the action handling its latest callback set it. */
    @JvmField
    internal val pendingRequests = mutableMapOf<Long, DownloadState>()
    private val taskListeners = mutableMapOf<Int, VideoDownloadListener>()
    private val mutex = Mutex()
    @JvmField
    internal val taskQueue = ArrayDeque<FileRequestOptions>()
    /**
     * A current task found in this set is dequeued without downloading.
     */
    @JvmField
    internal val skippedIds = CopyOnWriteArraySet<Int>()

    /**
     * Zero means no current task, as resetCurrentTask sets it.
     */
    @Volatile
    internal var currentTaskId: Int = 0

    init {
        // The collector runs for the life of the scope, so it is launched once here.
        dispatcherScope.launch {
            StartDownloadsCoroutine(this@DownloadManager).run()
        }
    }

    // Create a flow for the task
    suspend fun getOrCreateTaskFlow(task: VideoDownloadRequest): StateFlow<DownloadEvent> {
        mutex.lock()
        return try {
            // Int arithmetic wraps on overflow, so the key may be negative; hashes 2 and 5 give
            // 2*31+5 = 67. Requests with the same URL and path share one flow.
            val key = (task.videoUrl.hashCode() * 31 + task.filePath.hashCode())
            val flow = flowsByKey[key]
            if (flow != null) {
                flow
            } else {
                val newFlow = MutableStateFlow<DownloadEvent>(DownloadInit(key))
                flowsByKey.put(key, newFlow)
                newFlow
            }
        } finally {
            mutex.unlock()
        }
    }

    // Registers a listener and a flow for the request once, then hands it to the download service
    suspend fun startDownload(taskSpec: FileRequestOptions) {
        mutex.lock()
        try {
            val taskId = taskSpec.hash
            var listener = taskListeners[taskId]
            // A listener is made only once per task id, so a repeated start reuses it and adds no
            // second flow.
            if (listener == null) {
                if (flowsByKey[taskId] == null) {
                    flowsByKey.put(taskId, MutableStateFlow<DownloadEvent>(DownloadInit(taskId)))
                }
                listener = VideoDownloadListener(this)
                taskListeners.put(taskId, listener)
            }
            downloadService.download(taskSpec.withTag(taskSpec.tag), listener)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun processTask(taskSpec: FileRequestOptions) {
        currentTaskId = taskSpec.hash
        LoggerHolder.d("File Download: current task Id- $currentTaskId, filepath- ${taskSpec.filePath}")
        // A skipped task is not downloaded; DEQUEUE asks the collector for the next one.
        if (skippedIds.contains(currentTaskId)) {
            stateFlow.value = QueueState.DEQUEUE
        } else {
            val existingId = downloadIdsByTaskId[currentTaskId]
            if (existingId != null) {
                val resumedSpec = taskSpec.withTag("video")
                downloadService.fileDownloadHelper.resumeFileDownload(existingId, resumedSpec)
            } else {
                startDownload(taskSpec)
            }
        }
    }

    suspend fun cancelDownload(storyId: Long): Boolean {
        // Returns false without calling the service when the story was never enqueued.
        val taskId = taskIdsByStoryId[storyId] ?: return false
        return downloadService.fileDownloadHelper.cancelFileDownload(taskId)
    }

    fun resetCurrentTask() {
        currentTaskId = 0
        // A StateFlow does not emit a value equal to its current one, so if the state is already
        // DEQUEUE this assignment triggers no new collection.
        stateFlow.value = QueueState.DEQUEUE
    }
}
