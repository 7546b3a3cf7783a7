/*
 * Turns a two-argument row event into a call on the adapter's listener, adding the item found at
 * that position. Kind 0 forwards a VideoEvent, kind 1 an ImageEvent, and any other kind a
 * VideoPlaybackInfo. Each branch ignores RecyclerView.NO_POSITION and throws
 * IllegalArgumentException when the position has no item.
 */
package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import feedevent.ImageEvent
import feedevent.VideoEvent
import app.galnemex.VideoPlaybackInfo
import videofeed.items.VideoFeedItem

/**
 * Forwards an event of a row of [adapter] to its listener, together with the row's item;
 * [kind] selects the event.
 */
class FeedItemEventCallback(
    val adapter: VideoFeedAdapter,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // The first argument must be an Int position. The second argument is cast to a different
        // type in each branch, so a mismatched kind fails with ClassCastException.
        val position = p1 as Int
        when (kind) {
            0 -> {
                val videoEvent = p2 as VideoEvent
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    requireNotNull(item)
                    adapter.adapter.onVideoEvent(
                        position,
                        item,
                        videoEvent,
                    )
                }
            }
            1 -> {
                val imageEvent = p2 as ImageEvent
                if (position != RecyclerView.NO_POSITION) {
                    // The item is looked up again at event time, not taken from bind time, so the
                    // event goes with whatever item occupies the row now.
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    requireNotNull(item)
                    adapter.adapter.onImageEvent(
                        position,
                        item,
                        imageEvent,
                    )
                }
            }
            else -> {
                val videoInfo = p2 as VideoPlaybackInfo
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    requireNotNull(item)
                    adapter.adapter.onPlaybackInfo(
                        position,
                        item,
                        videoInfo,
                    )
                }
            }
        }
    }
}
