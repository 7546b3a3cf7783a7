package app.text

import android.widget.TextView

/** Lines a collapsed caption keeps. */
private const val COLLAPSED_CAPTION_LINES = 3

/**
 * Shows [text] as a caption: expanded it shows every line, collapsed at most three, ending in an
 * ellipsis. A clickable caption hands taps to [onClick] when one is given, and otherwise toggles
 * between expanded and collapsed.
 */
fun TextView.showCaption(text: String, expanded: Boolean, clickable: Boolean, onClick: ((Any?) -> Any?)?) {
    this.text = text
    maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_CAPTION_LINES
    ellipsize = if (expanded) null else android.text.TextUtils.TruncateAt.END
    if (clickable) {
        setOnClickListener {
            if (onClick != null) onClick(text) else showCaption(text, !expanded, true, null)
        }
    }
}
