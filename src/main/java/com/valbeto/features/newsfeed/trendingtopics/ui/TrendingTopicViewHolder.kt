/*
 * Shows one trending topic as a chip with its display name. create inflates the chip layout
 * without attaching it and leaves attaching to the RecyclerView.
 */
package com.valbeto.features.newsfeed.trendingtopics.ui

import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valbeto.features.newsfeed.databinding.TrendingChipLayoutBinding
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData

class TrendingTopicViewHolder(
    private val binding: TrendingChipLayoutBinding,
    private val onItemClickListener: ((Int) -> Unit)?,
) : BaseMessageViewHolder<Any>(binding.root) {

    override fun bind(item: Any) {
        // Throws ClassCastException if anything other than TrendingTopicData is bound.
        bind(item as TrendingTopicData)
    }

    fun bind(data: TrendingTopicData) {
        binding.textViewChip.text = data.displayName
        // With a null listener this holder sets no click handler on the chip.
        if (onItemClickListener != null) {
            binding.root.setOnClickListener {
                // The position is read at click time, so it follows any moves since binding and
                // may be NO_POSITION.
                onItemClickListener.invoke(bindingAdapterPosition)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onItemClickListener: ((Int) -> Unit)?,
        ): TrendingTopicViewHolder {
            val bindingLayout = TrendingChipLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TrendingTopicViewHolder(bindingLayout, onItemClickListener)
        }

    }
}
