/*
 * Event for a running download carrying its ID, progress, speed in bytes per second and source
 * request, printed under the label Downloading.
 */
package app.download

data class DownloadInProgress(
    val downloadId: Int,
    val progress: Int,
    val downloadedBytesPerSec: Long,
    val originFileRequest: VideoDownloadRequest
): DownloadEvent() {

    override fun toString(): String =
        "Downloading(downloadId=$downloadId, progress=$progress, downloadedBytesPerSec=$downloadedBytesPerSec" +
            ", originFileRequest=$originFileRequest)"
}
