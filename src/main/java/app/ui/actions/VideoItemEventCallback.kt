/*
 * Turns a two-argument event on a single bound item into a call on its adapter's listener. Kind 0
 * forwards a VideoEvent, and any other kind a VideoPlaybackInfo.
 */
package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import feedevent.VideoEvent
import app.galnemex.VideoPlaybackInfo

/**
 * Forwards an event of the single item held by [adapter] to its listener; [kind] selects the event.
 */
class VideoItemEventCallback(
    val adapter: VideoItemBinder,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val position = p1 as Int
        when (kind) {
            0 -> {
                val videoEvent = p2 as VideoEvent
                // Only video events are dropped for NO_POSITION.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.adapter.onVideoEvent(
                        position, adapter.item, videoEvent,
                    )
                }
            }
            else -> {
                // Playback info is forwarded even when the position is NO_POSITION (-1).
                val videoInfo = p2 as VideoPlaybackInfo
                adapter.adapter.onPlaybackInfo(
                    position, adapter.item, videoInfo,
                )
            }
        }
    }
}
