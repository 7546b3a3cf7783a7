/*
 * Forwards each download callback to an action object, which is launched as a coroutine on the
 * manager's dispatcherScope. The callback itself only logs, builds the action and returns. Each
 * action receives the manager, the request, the download id and that callback's own data.
 */
package app.download

import download.CitySelectionErrorMessage
import download.DownloadInfo
import download.FileDownloadListener
import download.FileRequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LoggerHolder

/**
 * The video role of the download callbacks (DownloadEventDispatcher kind 0): each callback is
 * handled on the manager's own scope by its action, which updates the manager's maps and emits
 * the event on the task's flow.
 */
class VideoDownloadListener(private val manager: DownloadManager) : FileDownloadListener {
    override fun onAdded(downloadId: Int, progress: Int, request: FileRequestOptions) {
        LoggerHolder.d("File Download: onAdded : ${request.hash}")
        // onAdded reuses ProgressUpdateAction with the starting progress, so an added download is
        // reported like a progress update.
        run(ProgressUpdateAction(manager, request, downloadId, progress, null))
    }

    override fun onProgress(downloadId: Int, progress: Int, bytesPerSecond: Long, request: FileRequestOptions) {
        // This is the only callback that passes the transfer speed on.
        run(ProgressAction(manager, request, downloadId, progress, bytesPerSecond, null))
    }

    override fun onCompleted(downloadId: Int, filePath: String, downloadInfo: DownloadInfo, request: FileRequestOptions) {
        LoggerHolder.d("File Download: onCompleted : ${request.hash}")
        run(CompletedAction(manager, request, downloadId, filePath, downloadInfo, null))
    }

    override fun onError(downloadId: Int, error: CitySelectionErrorMessage, errorCode: Int, request: FileRequestOptions) {
        LoggerHolder.d("File Download: onError : ${request.hash}, ErrorCode: $errorCode, ${error.message}")
        run(ErrorAction(manager, request, downloadId, error, errorCode, null))
    }

    override fun onCancelled(downloadId: Int, request: FileRequestOptions) {
        // A cancel is handled by DeletePartialFileAction.
        run(DeletePartialFileAction(manager, request, downloadId, null))
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any) {
        // The cast requires every action to be a suspend CoroutineScope lambda. Any other object
        // throws ClassCastException here, on the thread that made the callback.
        manager.dispatcherScope.launch(block = action as suspend CoroutineScope.() -> Unit)
    }
}
