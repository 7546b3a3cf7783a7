/*
 * Holds the video row's callbacks, thresholds, download flag, player factory and volume settings,
 * and passes them all to the video holder factory when the adapter asks for a holder.
 */
package feedadapter

import adapterdelegates.HeaderItem
import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import app.ui.actions.PlayerFactory
import app.ui.actions.VideoFeedAdapter
import app.ui.actions.VolumeSettings
import videofeed.items.VideoFeedItem
import videofeed.items.DownloadState
import app.galnemex.VideoPlaybackInfo

/** The opening video of the feed, shown as a video row before the feed's pages. */
class VideoFooterItem(
    item: VideoFeedItem,
    private val adapterCallback: (VideoFeedItem) -> Unit,
    private val onShareClick: (Int, VideoPlaybackInfo?, Boolean) -> Unit,
    private val onDownloadClick: (Int, DownloadState, VideoPlaybackInfo?) -> Unit,
    private val threshold: Long,
    private val timerThreshold: Long,
    private val isDownloadEnabled: Boolean,
    private val playerFactory: PlayerFactory,
    private val volumeSettings: VolumeSettings,
) : HeaderItem(item) {
    override val viewType: Int = -10

    /**
     * Argument order matters here: the two Long thresholds sit side by side, so swapping threshold
     * and timerThreshold would still compile.
     */
    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> =
        VideoFeedAdapter.createVideoHolder(parent, playerFactory, volumeSettings, threshold, timerThreshold, isDownloadEnabled, onShareClick, onDownloadClick) {
            // The trailing lambda reports a tap with the row's value.
            adapterCallback(value)
        }
}
