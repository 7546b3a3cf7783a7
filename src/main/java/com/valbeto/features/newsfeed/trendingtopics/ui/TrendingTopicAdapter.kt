/*
 * Holds the diff rules shared by the trending topic adapters, and a plain finite adapter that
 * passes each row click, with its position and topic, to a callback.
 */
package com.valbeto.features.newsfeed.trendingtopics.ui

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData

private const val ITEM_VIEW_TYPE_TRENDING_TOPIC = 2001

val diffCallback = object : DiffUtil.ItemCallback<TrendingTopicData>() {
    // Identity is by id, so an updated topic with the same id counts as a change rather than a
    // removal plus an insertion.
    override fun areItemsTheSame(oldItem: TrendingTopicData, newItem: TrendingTopicData): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TrendingTopicData,
        newItem: TrendingTopicData
    ): Boolean =
        oldItem == newItem
}

class TrendingTopicAdapter(
    private val onItemClickListener: (
        position: Int,
        trendingTopic: TrendingTopicData,
    ) -> Unit,
    retryCallback: () -> Unit,
) : BaseTrendingTopicAdapter(retryCallback) {

    override fun onItemClicked(position: Int, trendingTopic: TrendingTopicData) {
        onItemClickListener.invoke(position, trendingTopic)
    }

}
