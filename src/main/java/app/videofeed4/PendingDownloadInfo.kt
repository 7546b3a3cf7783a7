/*
 * Holds what a pending download needs: the feed item, its page position, optional playback info
 * and the cancelToDownload flag.
 */
package app.videofeed4

import app.galnemex.VideoPlaybackInfo
import videofeed.items.VideoFeedItem

data
class PendingDownloadInfo(
    val position: Int,
    val videoFeedItem: VideoFeedItem,
    val videoPlaybackInfo: VideoPlaybackInfo?,
    val cancelToDownload: Boolean,
) {
    /**
     * Combines all four properties, which are also the ones the generated equals compares, so
     * equal instances hash alike; a null playback info counts as 0.
     */
    override fun hashCode(): Int {
        var result = videoFeedItem.hashCode()
        result = 31 * result + cancelToDownload.hashCode()
        result = 31 * result + (videoPlaybackInfo?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }

    override fun toString(): String =
        "PendingDownloadInfo(videoFeedItem=$videoFeedItem, cancelToDownload=$cancelToDownload, videoPlaybackInfo=$videoPlaybackInfo, position=$position)"
}
