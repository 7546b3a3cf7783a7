package app.download

import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService

 /**
  * A cancel request only cancels the download with this ID on the request handler; no new request
  * is built, enqueued or collected for it.
  */
 suspend fun startDownloadCoroutine(
    cancelToDownload: Boolean,
    downloadId: Long,
    url: String,
    filePath: String,
    fileName: String,
    mimeType: String,
    referer: String?,
    userAgent: String,
    videoDownloadService: VideoDownloadService
) {
    if (cancelToDownload) {
        videoDownloadService.videoDownloadRequestHandler.cancelDownload(downloadId)
    }else {
        VideoDownloadRequest(
            downloadId = downloadId,
            url = url,
            filePath = filePath,
            fileName = fileName,
            mimeType = mimeType,
            referer = referer,
            userAgent = userAgent
        ).let {
            videoDownloadService.videoDownloadRequestHandler.enqueueRequest(it)
            // Enqueue happens before collecting, so the request is already queued when collection
            // of its downloads starts.
            videoDownloadService.collectDownloadRequests(it)
        }
    }
}
