/*
 * Shows FeedCategory rows through FooterListAdapter, which also gets the retry callback wrapped in
 * a RetryStateItem. The DiffUtil comparator decides list updates, and every position uses the
 * single item_feed_category view type. A row reports a click as a bare position; the adapter turns
 * it into its item and passes both to the constructor's listener.
 */
package com.valbeto.features.newsfeed.categoires.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.image2.ImageLoader
import com.valbeto.features.newsfeed.R
import com.valbeto.libraries.newscommonmodels.models.FeedCategory

internal class FeedCategoryAdapter(
    private val defaultImageLoader: ImageLoader,
    onItemClickListener: (position: Int, category: FeedCategory) -> Unit,
    retryCallback: () -> Unit
) : FooterListAdapter<FeedCategory>(POST_COMPARATOR, RetryStateItem(retryCallback)) {

    companion object {
        /**
         * Rows match by id and are rebound only when equals reports a difference, so a category
         * whose name or image changed but kept its id is updated in place rather than removed and
         * reinserted.
         */
        private val POST_COMPARATOR = object : DiffUtil.ItemCallback<FeedCategory>() {
            override fun areItemsTheSame(oldItem: FeedCategory, newItem: FeedCategory): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FeedCategory, newItem: FeedCategory): Boolean =
                oldItem == newItem
        }
    }

    // Resolves the clicked position to its item before handing both to the caller's listener.
    private val onItemClickListener: (position: Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener(position, requireNotNull(getItem(position)))
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<FeedCategory> = when (viewType) {
        // getViewType returns only this layout id, so the else branch throws for any other value
        // that reaches here.
        R.layout.item_feed_category ->
            FeedCategoryViewHolder.create(parent, defaultImageLoader, onItemClickListener)

        else ->
            throw IllegalArgumentException("unknown view type $viewType")
    }

    override fun getViewType(position: Int): Int = R.layout.item_feed_category

}
