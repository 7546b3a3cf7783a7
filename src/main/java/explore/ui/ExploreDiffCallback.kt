/*
 * Lets DiffUtil match explore rows by id and rebind a matched row only when the old and new items
 * are not equal.
 */
package explore.ui

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.features.explore.data.repository.ExploreData

class ExploreDiffCallback : DiffUtil.ItemCallback<ExploreData>() {

    override fun areItemsTheSame(oldItem: ExploreData, newItem: ExploreData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ExploreData, newItem: ExploreData): Boolean {
        return oldItem == newItem
    }
}
