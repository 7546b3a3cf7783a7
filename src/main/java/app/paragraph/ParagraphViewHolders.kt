package app.paragraph

import android.view.View
import android.widget.TextView
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.feed.components.TextItemViewBinding

/**
 * A paragraph holder drawing into [textView], a child of this item view (the feed holders' title,
 * category and sub-head lines).
 */
fun View.createParagraphViewHolder(
    textView: TextView,
    linkClickListener: LinkClickListener,
    movementState: MovementState,
): ParagraphViewHolder =
    ParagraphViewHolder.createParagraphHolder(TextItemViewBinding(this, textView), movementState, linkClickListener)

/** The same, with the item view passed first. */
@JvmName("createParagraphViewHolderFor")
fun createParagraphViewHolder(
    itemView: View,
    textView: TextView,
    linkClickListener: LinkClickListener,
    movementState: MovementState,
): ParagraphViewHolder = itemView.createParagraphViewHolder(textView, linkClickListener, movementState)
