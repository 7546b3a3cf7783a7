/*
 * Callbacks that DownloadService makes from its IO coroutine for one transfer. onAdded comes
 * first, then onProgress each time the progress value changes, and then onCompleted, onError or
 * onCancelled.
 */
package download

/**
 * What [DownloadService.download] reports about one download, in the argument order of the
 * app's download callbacks (id first, the request last).
 */
interface FileDownloadListener {
    fun onAdded(downloadId: Int, progress: Int, request: FileRequestOptions)

    fun onProgress(downloadId: Int, progress: Int, bytesPerSecond: Long, request: FileRequestOptions)

    fun onCompleted(downloadId: Int, filePath: String, downloadInfo: DownloadInfo, request: FileRequestOptions)

    /**
     * errorCode is the HTTP status for a non-2xx reply and 0 when an exception ended the download.
     */
    fun onError(downloadId: Int, error: CitySelectionErrorMessage, errorCode: Int, request: FileRequestOptions)

    fun onCancelled(downloadId: Int, request: FileRequestOptions)
}
