/*
 * Supplies the horizontal list of image-story thumbnails: a diff callback matches entries by story
 * id, and the adapter builds one view-holder type for every row. When a holder reports a click
 * position, the adapter turns it back into the item at that position before calling the listener
 * it was constructed with. The footer retry state is passed to the base adapter.
 */
package com.valbeto.features.newsfeed.feed.ui.imagestory

import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder as BaseRecyclerViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryItem
import app.image2.ImageLoader

/**
 * Two entries count as the same story when their imgStoryId matches, and a row is rebound only
 * when equals reports that the whole item differs.
 */
val diffCallback: DiffUtil.ItemCallback<ImageStoryItem> =
    object : DiffUtil.ItemCallback<ImageStoryItem>() {
        override fun areContentsTheSame(
            oldItem: ImageStoryItem,
            newItem: ImageStoryItem,
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: ImageStoryItem,
            newItem: ImageStoryItem,
        ): Boolean = oldItem.imgStoryId == newItem.imgStoryId
    }

class ImageStoryItemAdapter(
    private val glideImageLoader: ImageLoader,
    onItemClickListener: (position: Int, item: ImageStoryItem) -> Unit,
    retryCallback: () -> Unit,
) : FooterListAdapter<ImageStoryItem>(
    diffCallback,
    RetryStateItem(retryCallback),
) {

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseRecyclerViewHolder<*> {
        // This passes the single-argument property declared below, not the constructor's
        // two-argument parameter, which member functions cannot see.
        return ImageStoryGalleryItemViewHolder.create(
            parent = parent,
            glideImageLoader = glideImageLoader,
            onItemClickListener = onItemClickListener,
        )
    }

    /**
     * Every position returns the same type, so onCreateVH never branches on viewType.
     */
    override fun getViewType(position: Int): Int {
        return ITEM_VIEW_TYPE_IMAGE_STORY_WIDGET
    }

    // Resolves the clicked position to its item and forwards both to the constructor's listener
    private val onItemClickListener: (position: Int) -> Unit = { position ->
        if (position != -1) {
            // This is reached only for positions other than -1, which is RecyclerView's
            // NO_POSITION, and requireNotNull throws if the list holds null at that position.
            val item = requireNotNull(getItem(position))
            onItemClickListener(position, item)
        }
    }
}

private const val ITEM_VIEW_TYPE_IMAGE_STORY_WIDGET = 1000
