/*
 * DiffUtil callback for ListItem rows: two category rows match by categoryInfo id, any other pair
 * by hashCode, and contents are compared with equals.
 */
package app.location.presenter

import androidx.recyclerview.widget.DiffUtil
import app.location.model.CategoryItem
import app.location.model.ListItem

class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        val z: Boolean
        if (oldItem is CategoryItem && newItem is CategoryItem) {
            z = oldItem.categoryInfo.id == newItem.categoryInfo.id
        } else {
            // This branch also covers a category row paired with a non-category row.
            z = oldItem.hashCode() == newItem.hashCode()
        }
        return z
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.equals(newItem)
    }
}
