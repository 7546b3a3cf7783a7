/*
 * Wraps another AdapterDataObserver and shifts each ranged change by getHeaderCount(), so an inner
 * adapter's item positions become positions in a list that has header rows before them. The count
 * is read at each notification, not cached.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards adapter change notifications to [delegate], shifted by the current header count.
 */

internal class HeaderOffsetDataObserver(
    private val delegate: RecyclerView.AdapterDataObserver,
    private val getHeaderCount: () -> Int
) : RecyclerView.AdapterDataObserver() {


    /**
     * A full refresh carries no position, so there is nothing to shift.
     */
    override fun onChanged() {
        delegate.onChanged()
    }


    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        // a single-item CHANGED payload is forwarded at its own position, without payload and header offset
        if(itemCount == 1 && payload == RowState.CHANGED) {
            delegate.onItemRangeChanged(positionStart, itemCount, null)
        } else {
            // With two headers, a change at item 3 reaches the delegate as position 5.
            delegate.onItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        delegate.onItemRangeInserted(positionStart + getHeaderCount(), itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        delegate.onItemRangeRemoved(positionStart + getHeaderCount(), itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        delegate.onItemRangeChanged(positionStart + getHeaderCount(), itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // A single read of the count shifts both ends of the move by the same amount.
        val offset = getHeaderCount()
        delegate.onItemRangeMoved(
            fromPosition + offset,
            toPosition + offset,
            itemCount
        )
    }
}
