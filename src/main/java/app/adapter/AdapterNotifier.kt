package app.adapter

// kind 0 notifies header rows directly; otherwise footer rows, offset past headers and items
class AdapterNotifier(val adapter: HeaderFooterPagedAdapter<*>, val kind: Int) :
    (Int, RowState) -> Unit {
    /**
     * Kind 0 positions are already adapter positions; any other kind gives a position counted from
     * the first footer row.
     */
    override fun invoke(position: Int, state: RowState) {
        if (kind == 0) {
            when (state) {
                RowState.REMOVED -> adapter.notifyItemRemoved(position)
                RowState.INSERTED -> adapter.notifyItemInserted(position)
                RowState.CHANGED -> adapter.notifyItemChanged(position, state)
            }
        } else {
            // The offset past headers and items is added there.
            adapter.notifyStateChanged(position, state)
        }
    }
}
