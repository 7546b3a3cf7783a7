/*
 * A DownloadState variant carrying progress and downloadedBytesPerSec alongside the download id
 * and request.
 */
package download

internal data class Downloading(
    val downloadId: Int,
    val progress: Int,
    val downloadedBytesPerSec: Long,
    val originFileRequest: FileRequestOptions
) : DownloadState()
