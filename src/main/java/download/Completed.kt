/*
 * A DownloadState variant carrying the downloaded file path and DownloadInfo alongside id and
 * request.
 */
package download

internal data class Completed(
    val downloadId: Int,
    val downloadedFilePath: String,
    val originFileRequest: FileRequestOptions,
    val downloadInfo: DownloadInfo,
) : DownloadState()
