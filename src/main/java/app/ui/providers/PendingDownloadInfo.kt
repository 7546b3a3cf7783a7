/*
 * Holds the arguments of a download that waits on the storage-permission result, including the
 * item's list position.
 */
package app.ui.providers

import app.galnemex.VideoPlaybackInfo
import videofeed.items.VideoFeedItem

data class PendingDownloadInfo (
    val videoFeedItem : VideoFeedItem,
    val cancelToDownload: Boolean,
    val videoPlaybackInfo: VideoPlaybackInfo?,
    val position: Int
)
