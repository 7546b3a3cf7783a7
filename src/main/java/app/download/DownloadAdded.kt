/*
 * Event for an added download, holding its ID, progress and source request; toString prints it as
 * Added.
 */
package app.download

data class DownloadAdded(
    val downloadId: Int,
    val progress: Int,
    val originFileRequest: VideoDownloadRequest
): DownloadEvent() {

    override fun toString(): String =
        "Added(downloadId=$downloadId, progress=$progress, originFileRequest=$originFileRequest)"
}
