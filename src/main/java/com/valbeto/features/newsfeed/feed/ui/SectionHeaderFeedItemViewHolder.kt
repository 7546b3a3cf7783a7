/*
 * Binds a section header row in the news feed: a category image, the category name, and an
 * optional show-all button outlined and tinted in the category colour. Theme colour, dimensions
 * and image options are resolved once in init and reused by every bind. The click listener is also
 * set once, and it sends ShowAllNewsItemClicked up through the adapter message callback.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.color.HexColor
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.DefaultImageSize as defaultSize
import app.image2.load
import app.ui.corner.RoundedCorner
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.SectionHeaderFeedItemLayoutBinding
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData
import app.theme.ThemeUtils.resolveColorAttr as getColorFromAttr
import kotlin.math.roundToInt as toRoundedInt

internal class SectionHeaderFeedItemViewHolder(
  private val binding: SectionHeaderFeedItemLayoutBinding,
  adapterMessageCallback: AdapterMessageCallback
) : BaseMessageViewHolder<SectionHeaderData>(binding.root, adapterMessageCallback) {

  private val thumbnailRadius: Int
  /**
   * Theme primary colour, used when the category has no colour of its own.
   */
  private val defaultSlugColor: HexColor
  private val strokeWidth: Int

  /**
   * Image params for thumb image
   */
  private val imageOptions: ImageOptions

  init {
    // thumbnail drawables/params
    defaultSlugColor = getColorFromAttr(R.attr.colorPrimary, binding.root.context)
      .let { HexColor.fromColorInt(it) }
    thumbnailRadius = binding.root.resources.getDimension(R.dimen.item_rss_thumb_corner_radius)
      .toRoundedInt()

    strokeWidth = binding.root.resources.getDimension(R.dimen.stroke_width).toRoundedInt()

    imageOptions = ImageOptions(
      placeholderResId = R.drawable.placeholder_no_image,
      errorResId = R.drawable.ic_broken_image_black_24dp,
      transformations = listOf(RoundedCorner(thumbnailRadius)),
      thumbSize = defaultSize
    )

    binding.showAllNewsBtn.setOnClickListener {
      sendMessage(ShowAllNewsItemClicked)
    }
  }

  object ShowAllNewsItemClicked : AdapterMessage

  override fun bind(data: SectionHeaderData) {
    val catColorStr = data.category.color
    // A null category colour leaves colorStr null, so the stroke and text fall back to
    // defaultSlugColor.
    val colorStr = catColorStr?.let(::HexColor)

    GlideImageCache.getInstance(binding.root.context)
      .load(binding.sectionImg, data.category.img, imageOptions)

    binding.sectionHeader.text = data.category.displayName

    if ((data.isShowLocalCatLink)) {
      // mutate() gives this button its own drawable state, so setting the stroke does not alter
      // other views that use the same resource. The cast throws unless action_box_drawable
      // inflates to a GradientDrawable.
      binding.showAllNewsBtn.background = AppCompatResources.getDrawable(
        binding.root.context, R.drawable.action_box_drawable
      )?.mutate()?.also {
        (it as GradientDrawable).setStroke(
          strokeWidth,
          colorStr?.colorInt ?: defaultSlugColor.colorInt
        )
      }
      binding.showAllNewsBtn.setTextColor(colorStr?.colorInt
        ?: defaultSlugColor.colorInt)
    }

    // Visibility is set on every bind because rows are recycled; a row that showed the button
    // before must hide it again.
    binding.showAllNewsBtn.visibility = if(data.isShowLocalCatLink) View.VISIBLE else View.GONE
  }



  companion object {
    fun create(parent: ViewGroup, adapterMessageCallback: AdapterMessageCallback) =
      SectionHeaderFeedItemViewHolder(
        binding = SectionHeaderFeedItemLayoutBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ),
        adapterMessageCallback
      )
  }
}
