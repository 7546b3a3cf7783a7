/*
 * Binds one gallery card. It loads the thumbnail through the injected ImageLoader with a 256 size
 * target, a placeholder and rounded corners, shows the play button only for the "video" type, and
 * shows a duration label when one is available. The image options and the bounce animation are
 * built once per holder and reused on every bind. A thumbnail tap bounces the play button when it
 * is visible, then reports the holder's current adapter position to the callback given at
 * creation.
 */
package com.valbeto.features.newsfeed.feed.ui.videoimagegallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load
import app.ui.corner.RoundedCorner
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemGalleryItemStoryBinding
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.videoDuration
import app.util.DimensionUtils

class VideoImageGalleryItemViewHolder(
  private val binding: ItemGalleryItemStoryBinding,
  private val glideImageLoader: ImageLoader,
  private val onItemClickListener: (Int) -> Unit
) : BaseMessageViewHolder<Any?>(binding.root) {

  /**
   * Loaded once per holder, so repeated taps reuse the same Animation instance.
   */
  private val tapPlayBounceAnimation =
    AnimationUtils.loadAnimation(binding.root.context, R.anim.tap_play_bounce)

  private val thumbnailRadius = DimensionUtils.roundToInt(
    binding.root.context.resources
      .getDimension(R.dimen.dimen_4dp)
  )
  private val imageOptions =
    ImageOptions(
      placeholderResId = R.drawable.thumbnail_placeholder_enf,
      imageTarget = GALLERY_FEED_SIZE,
      transformations = listOf(RoundedCorner(thumbnailRadius))
    )

  init {
    binding.thumbnailImageView.setOnClickListener(::onThumbnailClick)
  }

  override fun bind(item: Any?) {
    bind(item as GalleryItem)
  }

  fun bind(data: GalleryItem) {
    // Prefers the webp thumbnail and falls back to thumbUrl when it is null.
    val imageUrl = data.videoSummary.webpThumbUrl ?: data.videoSummary.thumbUrl

    glideImageLoader.load(binding.thumbnailImageView, imageUrl, imageOptions)

    binding.playButton.visibility =
      if (data.videoSummary.type == "video") View.VISIBLE else View.GONE

    val durationTime = data.videoSummary.videoDuration()
    // Both branches set visibility, so a recycled holder never keeps the duration label of an
    // earlier item.
    if (durationTime != null) {
      binding.videoDurationTextView.visibility = View.VISIBLE
      binding.videoDurationTextView.text = durationTime
    } else {
      binding.videoDurationTextView.visibility = View.GONE
    }
  }

  private fun onThumbnailClick(v: View) {
    // The visibility set in bind decides whether the tap animates, so non-video items only report
    // the click.
    if (binding.playButton.visibility == View.VISIBLE) {
      binding.playButton.startAnimation(tapPlayBounceAnimation)
    }
    // This can be NO_POSITION, which the adapter's listener filters out.
    onItemClickListener(bindingAdapterPosition)
  }

  companion object {
    val GALLERY_FEED_SIZE = ImageSize(256)

    fun create(
      parent: ViewGroup,
      glideImageLoader: ImageLoader,
      onItemClickListener: (position: Int) -> Unit
    ) = VideoImageGalleryItemViewHolder(
      ItemGalleryItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      glideImageLoader,
      onItemClickListener
    )
  }
}
