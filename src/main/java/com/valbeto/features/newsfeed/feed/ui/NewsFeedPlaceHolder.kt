/*
 * Wraps the inflated placeholder layout for a feed row that carries no data, so binding does
 * nothing. create builds the binding from the parent's context and passes the callback to the base
 * holder.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import com.valbeto.features.newsfeed.databinding.NewsFeedPlaceholderLayoutBinding

class NewsFeedPlaceHolder(
    binding: NewsFeedPlaceholderLayoutBinding,
    adapterMessageCallback: AdapterMessageCallback
) :
    BaseMessageViewHolder<Unit>(binding.root, adapterMessageCallback) {

    companion object {
        fun create(
            parent: ViewGroup,
            adapterMessageCallback: AdapterMessageCallback
        ): NewsFeedPlaceHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches item views itself; parent only
            // supplies the layout params.
            val binding = NewsFeedPlaceholderLayoutBinding.inflate(inflater, parent, false)
            return NewsFeedPlaceHolder(binding, adapterMessageCallback)
        }
    }

    override fun bind(data: Unit) {
    }

}
