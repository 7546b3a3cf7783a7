/*
 * Moves the video detail pager to the next page when playback ends, recording that page as the
 * fragment's pending position.
 */
package app.videodetail

import androidx.media3.common.Player
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import logging.Logger

class VideoDetailPlayerListener(private val fragment: VideoDetailFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState != Player.STATE_ENDED) return
        val nextPosition = fragment.binding!!.pagerVideoFeed.currentItem.inc()
        Logger.d("moveToNextVideo : $nextPosition")

        // On the last page nothing happens: with 5 items and current page 4, nextPosition 5 is not
        // below itemCount.
        if (nextPosition < requireNotNull(fragment.binding!!.pagerVideoFeed.adapter).itemCount) {
            fragment.pendingPosition = nextPosition
            fragment.binding!!.pagerVideoFeed.currentItem = nextPosition
        }
    }
}
