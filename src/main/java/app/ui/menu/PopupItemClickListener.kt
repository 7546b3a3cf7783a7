/*
 * Turns a tap on a popup row into the adapter's item callback. It reads the adapter's items,
 * callback and popup window when the tap happens, so it follows later changes to the adapter.
 */
package app.ui.menu

import android.view.View

/**
 * The click listener of a popup menu row (kind 0 of the merged ClickHandler): hands the row's item
 * to the adapter's callback, then closes the popup.
 */
class PopupItemClickListener(
    private val adapter: PopupItemAdapter,
    private val holder: PopupItemViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val itemView = holder.itemView
        // The item is looked up at click time by bindingAdapterPosition; a click while the
        // holder is unbound gives -1 and an index error.
        adapter.onItemClick.invoke(itemView, adapter.items[holder.bindingAdapterPosition])
        // The popup closes only after the callback returns, so the callback sees it still
        // showing.
        adapter.popupWindow.dismiss()
    }
}
