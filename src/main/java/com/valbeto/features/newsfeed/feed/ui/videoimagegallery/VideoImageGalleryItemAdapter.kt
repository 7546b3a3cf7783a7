/*
 * Supplies the inner list of the horizontal gallery as a footer-capable list adapter of
 * GalleryItem rows, with a single view type. Its click wrapper turns an adapter position into the
 * item at that position before calling the outer callback. Items are matched by a shared storyId
 * or mediaId, and their content is compared with equals.
 */
package com.valbeto.features.newsfeed.feed.ui.videoimagegallery

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessageCallback
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.image2.ImageLoader
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem

class VideoImageGalleryItemAdapter(
  private val glideImageLoader: ImageLoader,
  onItemClickListener: (Int, GalleryItem) -> Unit,
  retryCallback: () -> Unit
) : FooterListAdapter<GalleryItem>(
  diffCallback,
  RetryStateItem(retryCallback)
) {

  /**
   * Skips NO_POSITION, which a holder reports when its row is no longer bound to a position. Any
   * other position is resolved to its item.
   */
  private val onItemClickListener: (Int) -> Unit = {
    if (it != RecyclerView.NO_POSITION) {
      onItemClickListener(it, requireNotNull(getItem(it)))
    }
  }

  override fun onCreateVH(
    parent: ViewGroup,
    viewType: Int,
    messageCallback: AdapterMessageCallback
  ) =
    VideoImageGalleryItemViewHolder.create(parent, glideImageLoader, onItemClickListener)

  override fun getViewType(position: Int) = ITEM_VIEW_TYPE_VIDEO_IMAGE_WIDGET
}

private const val ITEM_VIEW_TYPE_VIDEO_IMAGE_WIDGET = 1000

val diffCallback = object : DiffUtil.ItemCallback<GalleryItem>() {
  // A match on either id counts as the same item, so a row whose storyId changed but whose mediaId
  // stayed is treated as an update.
  override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) =
    oldItem.storyId == newItem.storyId || oldItem.mediaId == newItem.mediaId

  override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) =
    oldItem == newItem
}
