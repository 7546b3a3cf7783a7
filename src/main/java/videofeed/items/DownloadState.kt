/*
 * Plain enum of a video's download state, with no behavior attached.
 */
package videofeed.items

/**
 * Download state of a video: none, in progress, or completed.
 */
enum class DownloadState {
    NONE,
    PROGRESS,
    COMPLETED,
}
