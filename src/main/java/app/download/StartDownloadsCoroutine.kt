/*
 * Prepares both download tags, then collects the manager's queue state, suspending indefinitely.
 */
package app.download

internal class StartDownloadsCoroutine(private val manager: DownloadManager) {
    suspend fun run() {
        manager.downloadService.prepareDownloads("video")
        manager.downloadService.prepareDownloads("video_download")
        manager.stateFlow.collect(QueueStateCollector(manager))
    }
}
