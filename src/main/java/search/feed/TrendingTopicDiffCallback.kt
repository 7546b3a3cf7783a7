/*
 * Diffs trending topics: rows match by id and count as unchanged when equal. With no payload
 * override, a content change rebinds the whole row.
 */
package search.feed

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData

class TrendingTopicDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException for any item that is not TrendingTopicData.
        oldItem as TrendingTopicData
        newItem as TrendingTopicData
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as TrendingTopicData
        newItem as TrendingTopicData
        return oldItem == newItem
    }
}
