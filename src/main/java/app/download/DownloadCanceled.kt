/*
 * Event for a canceled download, holding its ID, whether the queue has ended and the source
 * request; toString prints it as Canceled.
 */
package app.download

data class DownloadCanceled(
    val downloadId: Int,
    val isQueueEnded: Boolean,
    val originFileRequest: VideoDownloadRequest
): DownloadEvent() {

    override fun toString(): String =
        "Canceled(downloadId=$downloadId, isQueueEnded=$isQueueEnded, originFileRequest=$originFileRequest)"
}
