/*
 * Supplies a one-row footer for the list adapters in one of two modes, chosen by the constructor:
 * a retry row holding a no-argument callback, or a bookmark row holding a callback that takes a
 * value. The mode field decides how visibility is judged and which view holder createViewHolder
 * builds. The callback is stored untyped and cast back to its mode's function type there.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bookmark.BookmarkBtmsheetAddPasswordBinding
import app.bookmark.BookmarkRepository
import app.bookmark.BookmarkViewHolder
import com.valbeto.R
import app.adapter.RecyclerViewFooter as RecyclerFooter
import app.result.IdleState

class ActionItemFooter : RecyclerFooter<Any> {
    override val viewType: Int
    private val callback: Any
    private val mode: Int

    //footer with callback for retry
    constructor(retry: () -> Unit) : super(IdleState) {
        this.callback = retry
        mode = 0
        viewType = -1
    }

    //footer with callback for bookmark actions
    constructor(openableActionItem: BookmarkRepository, callback: (Any?) -> Unit) : super(
        openableActionItem) {
        this.callback = callback
        this.mode = 1
        viewType = -6
    }


    /**
     * Retry mode shows the row for any value not equal to IdleState. Bookmark mode compares by
     * identity, so only the NONE instance itself hides the row.
     */
    override fun isVisible(): Boolean {
        return if (mode == 0) {
            value != IdleState
        } else {
            value !== BookmarkRepository.NONE
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> {
        return if (mode == 0) {
            RetryStateViewHolder.create(parent, callback as () -> Unit).apply {
                //make this view fill its parent in both directions
                itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            BookmarkViewHolder(BookmarkBtmsheetAddPasswordBinding.bind(LayoutInflater.from(parent.context)
              .inflate(R.layout.bookmark_btmsheet_add_password,
                parent,
                false)), callback as (Any?) -> Unit)
        }
    }
}
