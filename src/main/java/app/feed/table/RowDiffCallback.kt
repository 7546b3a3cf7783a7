/*
 * Compares an old and a new list of listing rows for DiffUtil. Item identity is plain equality of
 * the row models. Content equality checks each column's data index and paragraph text, the row's
 * enabled flag and count, and for grouped rows the number of children.
 */
package app.feed.table

import androidx.recyclerview.widget.DiffUtil
import app.uicomponents.models.ListingModel
import com.valbeto.libraries.uicomponents.models.Column
import com.valbeto.libraries.uicomponents.models.GroupedRow
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent

class RowDiffCallback(
    private val oldList: ArrayList<ListingModel>,
    private val newList: List<ListingModel>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRow = oldList[oldItemPosition]
        val newRow = newList[newItemPosition]

        if (oldRow.children.size != newRow.children.size) return false

        // Both rows have the same child count here, so index is valid for newRow; every new child
        // is cast to Column.
        oldRow.children.forEachIndexed { index, data ->
            val oldItemIndex = (data as? Column)?.data?.index
            val newItemIndex = (newRow.children[index] as Column).data?.index
            if (oldItemIndex != newItemIndex) return false

            val oldItemComponent = (oldRow.children[index] as Column).data
            val newItemComponent = (newRow.children[index] as Column).data

            // Text is compared only when both columns hold a ParagraphUiComponent, so a change of
            // component kind alone does not count here.
            if (oldItemComponent is ParagraphUiComponent) {
                if (newItemComponent is ParagraphUiComponent) {
                    if (oldItemComponent.text != newItemComponent.text) {
                        return false
                    }
                }
            }

            // These row-level checks sit inside the loop, so for rows with no children they never
            // run.
            if (oldRow.isEnabled != newRow.isEnabled) return false
            if (oldRow.count != newRow.count) return false
        }

        // Only the number of children is compared, not the child rows themselves.
        if (oldRow is GroupedRow && newRow is GroupedRow) {
            // A differing group size counts as changed
            if (oldRow.group.size != newRow.group.size) {
                oldRow.group.forEachIndexed { _, _ -> }
                return false
            }
        }

        return true
    }
}
