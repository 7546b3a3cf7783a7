/*
 * Turns a three-argument row action into a call on the adapter's listener, adding the item
 * currently found at that position. The kind given at construction picks one of four listener
 * calls and decides how the second and third arguments are cast. Any kind other than 0, 1 or 2 is
 * handled as a CTA click. Each branch ignores RecyclerView.NO_POSITION and throws when no item
 * exists at the position.
 */
package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import app.galnemex.VideoPlaybackInfo
import videofeed.items.VideoFeedItem

/**
 * Forwards an action on a row of [adapter] to its listener, together with the row's item;
 * [kind] selects the action.
 */
class FeedItemActionCallback(
    val adapter: VideoFeedAdapter,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The first argument is always the row position. A value that is not an Int throws
        // ClassCastException before any branch runs.
        val position = p1 as Int
        when (kind) {
            0 -> {
                val isIconHighlighted = p2 as Boolean
                val isListViewShareAction = p3 as Boolean
                // NO_POSITION (-1) means the holder no longer matches a row, so the action is
                // dropped.
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    item?.shareIconHighlighted = isIconHighlighted
                    // The highlight flag is written through a safe call first. A missing item
                    // therefore skips that write and then fails here with
                    // IllegalArgumentException.
                    requireNotNull(item)
                    adapter.adapter.onShareIconStateChanged(
                        position,
                        item,
                        isListViewShareAction,
                    )
                }
            }
            1 -> {
                val isIconHighlighted = p2 as Boolean
                val view = p3 as VideoPlaybackInfo
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    requireNotNull(item)
                    adapter.adapter.onPlaybackStateChanged(
                        position,
                        item,
                        view,
                        isIconHighlighted,
                    )
                }
            }
            2 -> {
                // The story id must arrive as a boxed Long. An Int would fail this cast.
                val storyId = p2 as Long
                val type = p3 as String
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    requireNotNull(item)
                    adapter.adapter.onVideoProgressEvent(
                        position,
                        storyId,
                        item,
                        type,
                    )
                }
            }
            else -> {
                // The CTA text and lock type come in as Strings and are passed on in the
                // listener's parameter order, with the item last.
                val ctaText = p2 as String
                val lockType = p3 as String
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItemFor(position) as VideoFeedItem?
                    requireNotNull(item)
                    adapter.adapter.onCtaClick(
                        position,
                        ctaText,
                        lockType,
                        item,
                    )
                }
            }
        }
    }
}
