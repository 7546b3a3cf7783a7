/*
 * Shows one series story as a title and a thumbnail, and reports taps to its adapter as a
 * SeriesStoryItemClicked message. The corner radius, the fallback text colour, the dark-mode flag
 * and the image options are worked out once per holder and then reused by every bind. Each bind
 * sets the title, picks a title colour from the story's theme data, and either loads the first
 * media entry or shows the placeholder.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemSeriesWidgetStoryBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IThemeData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WidgetColor
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.ui.corner.CornerSizeConstants
import app.ui.corner.RoundedCorner
import kotlin.math.roundToInt as toPixelSize
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.load as loadImage
import app.theme.isDarkTheme as isDarkModeEnabled

internal class SeriesWidgetStoryViewHolder(
    private val binding: ItemSeriesWidgetStoryBinding,
    private val imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<NewsFeedParsedDataModel>(binding.root, adapterMessageCallback) {

    /**
     * The radius dimension is rounded to a whole pixel count, for example 7.6 becomes 8, before it
     * is given to RoundedCorner.
     */
    private val thumbnailRadius =
        itemView.context.resources
            .getDimension(R.dimen.photo_story_header_corner_radius)
            .toPixelSize()

    private val defaultTextColor = ResourcesCompat.getColor(itemView.resources, R.color.black, null)

    /**
     * This is read once at construction, so a holder that is reused keeps the mode that was active
     * when it was created.
     */
    private val isDarkMode = itemView.context.isDarkModeEnabled()

    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.image_placeholder,
        errorResId = R.drawable.image_placeholder,
        corners = listOf(
            CornerSizeConstants.zero,
            RoundedCorner(thumbnailRadius),
        ),
        imageSize = BaseNewsFeedFragment.IMAGE_SIZE_FEED,
    )

    init {
        // The adapter turns this message into its callback, passing the row's current position and
        // data.
        binding.root.setOnClickListener { sendMessage(SeriesStoryItemClicked) }
        binding.ivStory.apply {
            // Clipping to the outline keeps the drawn image inside the view's outline shape.
            clipToOutline = true
        }
    }

    /**
     * Only WidgetColor theme data can supply a colour. A null result from it, any other theme
     * type, or a null input all fall back to black.
     */
    private fun getSeriesWidgetTextColorTheme(data: IThemeData?): Int = when (data) {
        is WidgetColor -> {
            data.getWidgetThemeTextColor(isDarkMode = isDarkMode) ?: defaultTextColor
        }

        else -> defaultTextColor
    }

    override fun bind(data: NewsFeedParsedDataModel) {
        binding.tvStoryTitle.text = data.header.slug
        binding.tvStoryTitle.setTextColor(getSeriesWidgetTextColorTheme(data.storyThemeData))

        // Only the first media entry is used, and its title is passed as the image source. Setting
        // the placeholder when there is no media also clears any image left over from the row's
        // previous binding.
        val cmp = data.header.media.firstOrNull()
        if (cmp != null) {
            imageLoader.loadImage(binding.ivStory, cmp.title, imageOptions)
        } else {
            binding.ivStory.setImageResource(R.drawable.image_placeholder)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
        ): SeriesWidgetStoryViewHolder {
            val binding = ItemSeriesWidgetStoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return SeriesWidgetStoryViewHolder(
                binding,
                imageLoader,
                adapterMessageCallback,
            )
        }
    }

    object SeriesStoryItemClicked : AdapterMessage
}
