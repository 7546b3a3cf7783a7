/*
 * Bundles a video feed item with its position, optional playback info and a cancel-to-download
 * flag.
 */
package app.videodetail

import videofeed.items.VideoFeedItem
import app.galnemex.VideoPlaybackInfo

data class PendingDownloadInfo(
    val videoFeedItem: VideoFeedItem,
    val cancelToDownload: Boolean,
    val videoPlaybackInfo: VideoPlaybackInfo?,
    val position: Int
)
