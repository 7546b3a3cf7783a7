/*
 * Download event for a paused download, with its id and the original request.
 */
package app.download

data class PausedEvent(
    val downloadId: Int,
    val originFileRequest: VideoDownloadRequest,
) : DownloadEvent() {
    override fun toString(): String =
        "Paused(downloadId=$downloadId, originFileRequest=$originFileRequest)"
}
