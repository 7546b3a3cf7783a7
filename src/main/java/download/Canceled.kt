/*
 * A DownloadState variant holding only a download id and its originating request.
 */
package download

internal data class Canceled(
    val downloadId: Int,
    val originFileRequest: FileRequestOptions
) : DownloadState()
