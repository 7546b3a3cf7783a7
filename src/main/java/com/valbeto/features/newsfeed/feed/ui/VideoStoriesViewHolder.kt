/*
 * Binds a feed item showing one or two video stories, loading each thumbnail through Glide with
 * shared rounded-corner options and hiding empty labels. Clicks on the two story slots and on the
 * view-more button become adapter messages, and the story messages carry the slot index for the
 * message callback to handle.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.image2.GlideImageCache
import app.ui.corner.RoundedCorner
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemVideoStoriesBinding
import com.valbeto.features.newsfeed.databinding.PartVideoStoryBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStoriesData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.getFormattedDuration
import android.view.View

class VideoStoriesViewHolder(
  private val viewBinding: ItemVideoStoriesBinding,
  messageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<VideoStoriesData>(viewBinding.root, messageCallback) {
  /**
   * Converts 4 dp to pixels for the current density and truncates the result, so a density of 2.75
   * gives 11.
   */
  private val thumbnailRadius =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, viewBinding.root.resources.displayMetrics).toInt()

  private val imageOptions = ImageOptions(
    placeholder = R.drawable.bg_placeholder_rounded,
    transformations = listOf(CenterCrop(), RoundedCorners(thumbnailRadius)),
    size = ImageSize(256, 2, 0),
  )

  /**
   * Listeners are set once per holder, and indices 0 and 1 match the slots filled in bind, so they
   * refer to positions in the list last passed to bind.
   */
  init {
    viewBinding.apply {
      viewMoreButton.setOnClickListener {
        sendMessage(ViewMoreVideoStoriesClicked)
      }
      videoStory1.root.setOnClickListener {
        sendMessage(VideoStoryClicked(0))
      }
      videoStory2.root.setOnClickListener {
        sendMessage(VideoStoryClicked(1))
      }
    }
  }

  private fun bindVideoStory(
    binding: PartVideoStoryBinding,
    story: VideoStory,
  ) {
    val videoSummary = story.videoSummary

    GlideImageCache.getInstance(viewBinding.root.context).load(
      binding.videoThumbnailImageView,
      videoSummary.thumbUrl,
      imageOptions,
    )

    // displayName is preferred and nameEn is the fallback. A missing category yields null, which
    // hides the label.
    val categoryText = story.category?.let { it.displayName ?: it.nameEn }
    binding.categoryTextView.setTextWithVisibility(categoryText)
    binding.videoDurationTextView.setTextWithVisibility(videoSummary.getFormattedDuration())
  }

  /**
   * Null, empty or blank text hides the view without clearing its old text, and anything else
   * shows it.
   */
  private fun TextView.setTextWithVisibility(text: String?) {
    if (text.isNullOrBlank()) {
      visibility = View.GONE
    } else {
      visibility = View.VISIBLE
      this.text = text
    }
  }

  override fun bind(data: VideoStoriesData) {
    val videoStories = data.videoStories
    // Requires at least one story, since index 0 throws on an empty list. Stories past the second
    // are never shown.
    bindVideoStory(viewBinding.videoStory1, videoStories[0])

    // The second story is optional
    val videoStory2Data = videoStories.getOrNull(1)
    if (videoStory2Data == null) {
      viewBinding.videoStory2.root.visibility = View.GONE
    } else {
      viewBinding.videoStory2.root.visibility = View.VISIBLE
      bindVideoStory(viewBinding.videoStory2, videoStory2Data)
    }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      adapterMessageCallback: AdapterMessageCallback,
    ): VideoStoriesViewHolder {
      // Inflated with the parent's layout params but not attached to it.
      val binding =
        ItemVideoStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return VideoStoriesViewHolder(binding, adapterMessageCallback)
    }
  }

  object ViewMoreVideoStoriesClicked : AdapterMessage
  data class VideoStoryClicked(val position: Int) : AdapterMessage
}
