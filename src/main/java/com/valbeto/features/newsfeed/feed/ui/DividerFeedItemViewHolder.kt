/*
 * Renders a feed divider row. create inflates the layout without attaching it to the parent, and
 * bind sets the divider's height, when one is given, through the dp extension.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.newsfeed.databinding.DividerFeedItemLayoutBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Divider
import dimens.dp

internal class DividerFeedItemViewHolder(
    private val binding: DividerFeedItemLayoutBinding,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<Divider>(binding.root, adapterMessageCallback) {

    override fun bind(data: Divider) {
        // A null height leaves the layout params unchanged, so a recycled holder keeps the height
        // set by the divider it last bound.
        data.height?.let { height ->
            binding.divider.layoutParams = binding.divider.layoutParams.apply {
                // toInt drops any fraction before the dp conversion, so a height of 2.9 becomes 2.
                this.height = height.toInt().dp
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            adapterMessageCallback: AdapterMessageCallback,
        ): DividerFeedItemViewHolder {
            val binding = DividerFeedItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val viewHolder= DividerFeedItemViewHolder(binding, adapterMessageCallback)
            return viewHolder
        }
    }
}
