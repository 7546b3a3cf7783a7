/*
 * Download event for a failed request, carrying the error, its code, whether the queue ended and
 * the original request.
 */
package app.download

import download.CitySelectionErrorMessage

data class ErrorEvent(
    val fileRequestId: Int,
    val throwable: CitySelectionErrorMessage,
    val errorCode: Int,
    val isQueueEnded: Boolean,
    val originFileRequest: VideoDownloadRequest,
) : DownloadEvent() {
    override fun toString(): String =
        "Error(fileRequestId=$fileRequestId, throwable=$throwable, errorCode=$errorCode, " +
            "isQueueEnded=$isQueueEnded, originFileRequest=$originFileRequest)"
}
