/*
 * Event for a finished download carrying its ID, saved file path, queue-ended flag, source request
 * and download info, printed under the label Completed.
 */
package app.download

import download.DownloadInfo

data class DownloadCompleted(
    val downloadId: Int,
    val downloadedFilePath: String,
    val isQueueEnded: Boolean,
    val originFileRequest: VideoDownloadRequest,
    val downloadInfo: DownloadInfo
): DownloadEvent() {

    override fun toString(): String =
        "Completed(downloadId=$downloadId, downloadedFilePath=$downloadedFilePath, isQueueEnded=$isQueueEnded" +
            ", originFileRequest=$originFileRequest, downloadInfo=$downloadInfo)"
}
