/*
 * Gives trending topic adapters a shared setup: items are diffed with diffCallback, a retry footer
 * wraps the given callback, and each row is built as a TrendingTopicViewHolder. A row click
 * reaches onItemClicked, which subclasses implement, with the position and the item at that
 * position.
 */
package com.valbeto.features.newsfeed.trendingtopics.ui

import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData

abstract class BaseTrendingTopicAdapter(
    retryCallback: () -> Unit,
) : FooterListAdapter<TrendingTopicData>(
    diffCallback,
    RetryStateItem(retryCallback),
) {

    /**
     * Ignores clicks from a holder with no adapter position; requireNotNull throws if getItem
     * returns null for a valid position.
     */
    private val onItemClickListener: (Int) -> Unit = {
        val pos = it
        if (pos != RecyclerView.NO_POSITION) {
            onItemClicked(pos, requireNotNull(getItem(pos)))
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        return TrendingTopicViewHolder.create(parent, onVHItemClickListener)
    }

    open val onVHItemClickListener: ((Int) -> Unit)?
        get() = onItemClickListener

    override fun getViewType(position: Int): Int {
        // same value as ITEM_VIEW_TYPE_TRENDING_TOPIC
        return 2001
    }

    abstract fun onItemClicked(position: Int, trendingTopic: TrendingTopicData)

}
