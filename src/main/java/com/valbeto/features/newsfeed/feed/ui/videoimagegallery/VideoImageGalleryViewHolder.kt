/*
 * Hosts a whole gallery widget inside an outer list: a section header, a See All button and a
 * horizontal RecyclerView with 8dp spacing, filled by VideoImageGalleryItemAdapter. User actions
 * leave as AdapterMessage objects through sendMessage. These are item and See All clicks,
 * CardShown on attach, and, whenever scrolling settles, the last visible position together with
 * the layout manager's saved state. The shared previousScrolledStateList, keyed by feed item id,
 * is read on every bind after the new list has been applied. A recycled holder therefore resumes
 * where that item was left, or starts at the beginning.
 */
package com.valbeto.features.newsfeed.feed.ui.videoimagegallery

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.ItemSpacingDecoration
import app.image2.ImageLoader
import com.valbeto.features.newsfeed.databinding.ItemGalleryFeedBinding
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import app.util.DimensionUtils

class VideoImageGalleryViewHolder(
  private val binding: ItemGalleryFeedBinding,
  private val defaultImageLoader: ImageLoader,
  messageCallback: AdapterMessageCallback,
  private val previousScrolledStateList: LongSparseArray<Parcelable?>
) : BaseMessageViewHolder<Any?>(binding.root, messageCallback) {

  /**
   * The retry callback is emptyResult, which does nothing.
   */
  private val videoImageGalleryItemAdapter = VideoImageGalleryItemAdapter(
    glideImageLoader = defaultImageLoader,
    ::onAdapterItemClick,
    ::emptyResult
  )

  private val layoutManager = LinearLayoutManager(
    binding.root.context,
    RecyclerView.HORIZONTAL,
    /* reverseLayout = */ false
  )

  init {
    binding.galleryRecyclerView.layoutManager = layoutManager
    binding.galleryRecyclerView.addItemDecoration(
      ItemSpacingDecoration(DimensionUtils.dpToPx(8))
    )
    binding.galleryRecyclerView.adapter = videoImageGalleryItemAdapter
    binding.showAllNewsBtn.setOnClickListener(::onSeeAllClick)
    binding.galleryRecyclerView.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          // Only the idle state is reported, so a fling sends one message when it stops rather
          // than one per scroll step.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            sendMessage(
              CardScrolled(
                lastVisibleItem,
                layoutManager.onSaveInstanceState()
              )
            )
          }
        }
      }
    )
  }

  private fun onSeeAllClick(v: View) {
    // The See All button always reports index 0, so receivers tell it apart from a card click by
    // clickSource.
    sendMessage(VideoImageGalleryItemClicked(0, "See All Button"))
  }

  /**
   * The item is not used; only the position and a fixed source label are sent.
   */
  private fun onAdapterItemClick(position: Int, item: GalleryItem) {
    sendMessage(
      VideoImageGalleryItemClicked(
        itemIndex = position,
        clickSource = "Widget Card"
      )
    )
  }

  private fun emptyResult() {
    /* We do nothing here */
  }

  private fun restoreScrollState(item: GalleryFeedItem) {
    val scrollState = previousScrolledStateList[item.id]
    // With no saved state for this id, the list jumps to position 0 with zero offset, so a
    // recycled holder does not keep the previous item's scroll.
    if (scrollState != null) {
      layoutManager.onRestoreInstanceState(scrollState)
    } else {
      layoutManager.scrollToPositionWithOffset(0, 0)
    }
  }

  override fun attachedToWindow() {
    super.attachedToWindow()
    sendMessage(CardShown)
  }

  override fun bind(item: Any?) {
    bind(item as GalleryFeedItem)
  }

  fun bind(data: GalleryFeedItem) {
    // The header is only updated when both category and displayName are non-null.
    data.data.category?.displayName?.let { binding.textSectionHeader.text = it }
    val galleryItems = data.data.galleryItems
    // Restoring runs in the submitList commit callback, so the saved position applies to the new
    // list once diffing has finished rather than to the old rows.
    videoImageGalleryItemAdapter.submitList(galleryItems) {
      restoreScrollState(data)
    }
  }

  data class VideoImageGalleryItemClicked(val itemIndex: Int, val clickSource: String) :
    AdapterMessage

  data class CardScrolled(val lastVisibleItem: Int, val scrollState: Parcelable?) :
    AdapterMessage

  object CardShown : AdapterMessage

  companion object {
    fun create(
      parent: ViewGroup,
      defaultImageLoader: ImageLoader,
      adapterMessageCallback: AdapterMessageCallback,
      previousScrolledStateList: LongSparseArray<Parcelable?>
    ): VideoImageGalleryViewHolder {
      return VideoImageGalleryViewHolder(
        binding = ItemGalleryFeedBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ),
        defaultImageLoader = defaultImageLoader,
        messageCallback = adapterMessageCallback,
        previousScrolledStateList = previousScrolledStateList
      )
    }
  }
}
