/*
 * A DownloadState variant with just a download id and request, keeping no progress.
 */
package download

internal data class Paused(
    val downloadId: Int,
    val originFileRequest: FileRequestOptions
) : DownloadState()
