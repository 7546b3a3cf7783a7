/*
 * Runs a footer-capable list of series stories in which every row uses the same story layout. The
 * diff callback decides which rows to rebind and which to replace. Rows are built through the
 * story holder's factory, which also receives the adapter's message callback. Each click a holder
 * sends comes back through handleMessage with the row's position and data, and is passed to the
 * constructor callback.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RecyclerViewFooter as RecyclerFooter
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.image2.ImageLoader

internal class SeriesWidgetAdapter(
    private val imageLoader: ImageLoader,
    recyclerViewFooter: RecyclerFooter<out Any>,
    private val callback: (Int, NewsFeedParsedDataModel) -> Unit,
) : FooterListAdapter<NewsFeedParsedDataModel>(diffCallback, recyclerViewFooter) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<NewsFeedParsedDataModel>() {
            override fun areItemsTheSame(oldItem: NewsFeedParsedDataModel, newItem: NewsFeedParsedDataModel): Boolean {
                // A row counts as the same item only if both its storyId and its theme data match.
                // If the same story arrives with a new theme, it is treated as a new item and not
                // rebound in place.
                return oldItem.storyId == newItem.storyId && oldItem.storyThemeData == newItem.storyThemeData
            }

            override fun areContentsTheSame(oldItem: NewsFeedParsedDataModel, newItem: NewsFeedParsedDataModel): Boolean {
                return oldItem == newItem
            }
        }

        const val VIEW_TYPE_STORY = 1
    }

    override fun getViewType(position: Int): Int {
        // This has no position-specific branches, so every position maps to the story type.
        return when (position) {
            else -> VIEW_TYPE_STORY
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<NewsFeedParsedDataModel> {
        return when (viewType) {
            // Any view type other than VIEW_TYPE_STORY is rejected here, because getViewType only
            // ever returns the story type.
            VIEW_TYPE_STORY -> SeriesWidgetStoryViewHolder.create(parent, imageLoader, messageCallback)
            else -> throw IllegalArgumentException("Don't know how to create view holder for type $viewType")
        }
    }

    override fun <R> handleMessage(
        position: Int,
        dataItem: NewsFeedParsedDataModel,
        message: AdapterMessage,
    ): R = when (message) {
        is SeriesWidgetStoryViewHolder.SeriesStoryItemClicked -> callback(position, dataItem) as R
        else -> throw NoWhenBranchMatchedException()
    }
}
