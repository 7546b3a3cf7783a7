/*
 * Queues e-paper file requests and hands each one to a download service, keyed by the request's
 * hash. The worker started in init passes requests to startRequestToDownload. That method resumes
 * a known request id, registers a new download, re-registers a download whose file is missing or
 * empty, or sets queueState to DEQUEUE. registerCallback and getStateFlow share the callbacks and
 * stateFlows maps under one mutex, so each hash gets one state flow whichever method runs first.
 */
package app.epaper2

import app.core.SingleThreadScope
import app.download.DownloadEventDispatcher
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import download.DownloadFlowFactory
import download.DownloadService
import download.FileRequestOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import util.toTrackingValue
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

class EpaperDownloadManager(private val service: DownloadService) {
    /**
     * Holds the hash of the last request taken by startRequestToDownload; it is volatile so reads
     * from other threads see the latest write.
     */
    @Volatile
    internal var taskId: Int = 0

    /**
     * These maps are keyed by FileRequestOptions.hash; callbacks and stateFlows are only accessed
     * while holding mutex.
     */
    private val callbacks: MutableMap<Int, DownloadEventDispatcher> = mutableMapOf();
    private val stateFlows: MutableMap<Int, MutableStateFlow<DownloadFlowFactory>> = mutableMapOf()
    private val requestIds: MutableMap<Int, Int> = mutableMapOf()

    private val mutex = Mutex()
    internal val queueState = MutableStateFlow<QueueState?>(QueueState.WAIT)
    internal val queue = ArrayDeque<FileRequestOptions>()
    internal val activeIds = CopyOnWriteArraySet<Int>()
    private val worker = SingleThreadScope()

    init{
        // Runs once per instance; each request that startQueueWorker hands over goes through
        // startRequestToDownload.
        worker.launch { startQueueWorker{ startRequestToDownload(it) } }
    }

    private suspend fun startRequestToDownload(request: FileRequestOptions) {
        taskId = request.hash
        LOGGER.d { "File Download: startRequestToDownload: current task Id- $taskId, filepath- ${request.filePath}" }
        // This branch always returns, so the file check below runs only for hashes already in
        // activeIds.
        if (!activeIds.contains(taskId)) {
            // A known request id is resumed, otherwise a new download is registered
            val requestId = requestIds[taskId]
            if (requestId != null) {
                val instance = service.downloader()
                // A resumed download keeps the request's own tag, while registerCallback always
                // tags new downloads "epaper".
                val options = FileRequestOptions.withTag(request, request.tag)
                instance.resume(requestId, options)
            }else{
                registerCallback(request)
            }
            return
        }
        val file = File(request.filePath)
        // File.length() returns 0 for a missing file, so a missing file and a 0-byte file both
        // take this branch and are re-registered.
        if(!file.exists() || file.length() <= 0) {
            LOGGER.d { "EPAPER N : startRequestToDownload : CreateDownload : file exist: ${file.exists()} and length: ${file.length()}, ID- $taskId, filepath- ${request.filePath}" }
            registerCallback(request)
            TrackingManager.trackEvent(
                "Tech Log", mapOf(
                    "Tech Event Name" to "epaperDownloadedFileNotExist",
                    "Tech Property 1" to request.filePath.toTrackingValue(),
                    "Tech Property 2" to request.fileUrl.toTrackingValue(),
                    "Tech Property 3" to file.exists(),
                    "Tech Property 4" to file.length(),
                ),
                TrackingOptions(googleAnalytics = true, braze = false)
            )
        }else {
            // The file is already on disk, so the worker may take the next request
            queueState.value = QueueState.DEQUEUE
        }
    }

    suspend fun registerCallback(request: FileRequestOptions) {
        mutex.withLock {
            val hash = request.hash
            // A second call for the same hash reuses the existing dispatcher but still enqueues
            // the request again.
            if (!callbacks.containsKey(hash)) {
                // getStateFlow may already have created this flow, so it is kept rather than
                // replaced, and existing collectors stay attached.
                if (!stateFlows.containsKey(hash)) {
                    stateFlows[hash] = MutableStateFlow(DownloadFlowFactory(hash))
                }
                callbacks[hash] = DownloadEventDispatcher(this)
            }
            service.enqueue(
                FileRequestOptions.withTag(request, "epaper"),
                callbacks[hash]!!
            )
        }
    }


    /**
     * Creates the flow lazily and returns the same flow for a hash on every call, whether it runs
     * before or after registerCallback.
     */
    suspend fun getStateFlow(request: FileRequestOptions): StateFlow<DownloadFlowFactory> = mutex.withLock{
        var flow = stateFlows[request.hash]
        if (flow == null) {
            flow = MutableStateFlow(DownloadFlowFactory(id = request.hash))
            stateFlows[request.hash] = flow
        }
        flow
    }

    companion object{

        @Volatile
        private var instance: EpaperDownloadManager? = null

    }
}
