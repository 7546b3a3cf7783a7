/*
 * Builds a list row that shows no data of its own and only passes taps on to the code that created
 * it. The factory inflates the row layout against the parent, and the holder forwards each click
 * on the row to the supplied callback.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valbeto.features.newsfeed.databinding.ItemViewAllBinding

internal class SeriesViewAllRecycleViewHolder(
    binding: ItemViewAllBinding,
    private val actionCallback: () -> Unit,
) : BaseMessageViewHolder<Boolean>(binding.root) {
    init {
        itemView.setOnClickListener { actionCallback() }
    }

    /**
     * The Boolean carries nothing to show, so the inflated layout stays as it is.
     */
    override fun bind(data: Boolean) {
    }

    companion object {
        fun create(parent: ViewGroup, actionCallback: () -> Unit): SeriesViewAllRecycleViewHolder {
            return ItemViewAllBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).let { binding ->
                SeriesViewAllRecycleViewHolder(
                    binding,
                    actionCallback,
                )
            }
        }
    }
}
