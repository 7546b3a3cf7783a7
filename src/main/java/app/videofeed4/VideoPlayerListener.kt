/*
 * Moves the feed pager forward one page when the current video ends, and stays on the last page.
 */
package app.videofeed4

import androidx.media3.common.Player
import logging.LoggerHolder
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

class VideoPlayerListener(val fragment: VideoFeedFragment):Player.Listener{
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        if (state == Player.STATE_ENDED) {
            val i = fragment.binding.pager.currentItem + 1
            LoggerHolder.d { "VIDEO : videoFeedFragment: moveToNextVideo : $i" }
            // With 5 items and page 3 showing, i is 4 and the pager moves; on page 4, i is 5 and
            // nothing happens. A pager with no adapter throws.
            if (i < (fragment.binding.pager.adapter
                    ?: throw IllegalArgumentException("Required value was null.")).itemCount
            ) {
                // pendingPosition is recorded before the page change is requested.
                fragment.pendingPosition = i
                fragment.binding.pager.setCurrentItem(i)
            }
        }
    }
}
