/*
 * A DownloadState variant holding a download id, progress and its originating request.
 */
package download

internal data class Added(
    val downloadId: Int,
    val progress: Int,
    val originFileRequest: FileRequestOptions
) :
    DownloadState()
