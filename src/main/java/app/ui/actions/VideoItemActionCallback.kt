/*
 * Turns a three-argument action on a single bound item into a call on its adapter's listener. Kind
 * 0 sets the share highlight, kind 1 reports a playback state change, kind 2 a progress event, and
 * any other kind a CTA click. The item always comes from the binder, not from a position lookup.
 */
package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import app.galnemex.VideoPlaybackInfo

/**
 * Forwards an action on the single item held by [adapter] to its listener; [kind] selects the action.
 */
class VideoItemActionCallback(
    val adapter: VideoItemBinder,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Cast before the branch is chosen, so every kind needs an Int as its first argument.
        val position = p1 as Int
        when (kind) {
            0 -> {
                val isIconHighlighted = p2 as Boolean
                val isListViewShareAction = p3 as Boolean
                // Only kinds 0 and 1 drop NO_POSITION. Kinds 2 and 3 forward -1 unchanged.
                if (position != RecyclerView.NO_POSITION) {
                    // The highlight is written to the held item before the listener sees it, so
                    // the listener gets the new value.
                    val item = adapter.item.also { it.shareIconHighlighted = isIconHighlighted }
                    adapter.adapter.onShareIconStateChanged(
                        position, item, isListViewShareAction,
                    )
                }
            }
            1 -> {
                val isIconHighlighted = p2 as Boolean
                val view_ = p3 as VideoPlaybackInfo
                if (position != RecyclerView.NO_POSITION) {
                    adapter.adapter.onPlaybackStateChanged(
                        position, adapter.item, view_, isIconHighlighted,
                    )
                }
            }
            // The id is passed before the item, following the listener's parameter order.
            2 -> {
                val idExtra = p2 as Long
                val type = p3 as String
                adapter.adapter.onVideoProgressEvent(
                    position, idExtra, adapter.item, type,
                )
            }
            else -> {
                val ctaText = p2 as String
                val ctaType = p3 as String
                adapter.adapter.onCtaClick(
                    position, ctaText, ctaType, adapter.item,
                )
            }
        }
    }
}
