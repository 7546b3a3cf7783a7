/*
 * Lets DiffUtil match tabs across two lists by id and treat a tab as changed when any data class
 * field differs.
 */
package tabs

import androidx.recyclerview.widget.DiffUtil

/** Compares two tab lists: the same tab by id, unchanged when all its fields are equal. */
class TabDiffCallback(
    private val oldItems: List<TabData>,
    private val newItems: List<TabData>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    /**
     * Data class equality covers every constructor field, including the mutable displayTitle and
     * selectedDataItemId and the data list.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
