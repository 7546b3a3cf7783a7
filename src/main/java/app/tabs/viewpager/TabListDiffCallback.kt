/*
 * DiffUtil callback that compares an old and a new tab data list by position, so a list change can
 * be turned into moves, inserts and removals. List sizes come straight from the two lists. Item
 * identity and content checks go to the tab handler of ListStateFragmentAdapter, so this instance
 * must be a ListStateFragmentAdapter for the cast to succeed.
 */
package app.tabs.viewpager

import androidx.recyclerview.widget.DiffUtil

abstract class TabListDiffCallback internal constructor(
    private val oldDataList: List<Any>,
    private val newDataList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldDataList.size

    override fun getNewListSize(): Int = newDataList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = if (oldDataList.size > oldItemPosition) {
            oldDataList[oldItemPosition]
        } else null

        val newItem = if (newDataList.size > newItemPosition) {
            newDataList[newItemPosition]
        } else null

        // A position past either list's end yields false rather than an index exception.
        if (oldItem != null && newItem != null) {
            return (this as ListStateFragmentAdapter).tabHandler.areDataItemsTheSame(oldItem, newItem)
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = if (oldDataList.size > oldItemPosition) {
            oldDataList[oldItemPosition]
        } else null

        val newItem = if (newDataList.size > newItemPosition) {
            newDataList[newItemPosition]
        } else null

        if (oldItem != null && newItem != null) {
            return (this as ListStateFragmentAdapter).tabHandler.areDataContentsTheSame(oldItem, newItem)
        }
        return false
    }
}
