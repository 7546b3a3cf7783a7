/*
 * Supplies the DiffUtil callback for the explore list: rows match by id and are rebound only when
 * equals reports a change.
 */
package explore.ui

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.features.explore.data.repository.ExploreData

/**
 * Diff of the explore list: an item is the same row when its id is the same.
 */
object ExploreItemDiff {
    val CALLBACK: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
        // Both casts throw for an item that is not ExploreData.
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as ExploreData).id == (newItem as ExploreData).id

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
