/*
 * Treats two categories as the same row when their ids match, and as unchanged only when the whole
 * objects are equal.
 */
package cysatra

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.features.categorypreference.data.models.PrefCategory

class CategoryDiffCallback : DiffUtil.ItemCallback<PrefCategory>() {
    override fun areItemsTheSame(oldItem: PrefCategory, newItem: PrefCategory): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PrefCategory, newItem: PrefCategory): Boolean =
        oldItem == newItem
}
