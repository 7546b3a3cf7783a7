/*
 * Binds one image-story thumbnail by loading the item's url through the given loader with a fixed
 * placeholder, target size and rounded corners. It shows a story count only when there is more
 * than one story, and it reports clicks by adapter position only. The image options are built once
 * per holder and reused on every bind.
 */
package com.valbeto.features.newsfeed.feed.ui.imagestory

import app.adapter.BaseMessageViewHolder as BaseRecyclerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemImageStoryItemBinding
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryItem
import app.util.DimensionUtils
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.ui.corner.RoundedCorner

class ImageStoryGalleryItemViewHolder(
    private val binding: ItemImageStoryItemBinding,
    private val glideImageLoader: ImageLoader,
    private val onItemClickListener: (position: Int) -> Unit,
) : BaseRecyclerViewHolder<Any>(binding.root) {

    /**
     * Corner radius in whole pixels: the dimension resource is read in pixels and rounded before
     * it is passed to RoundedCorner.
     */
    private val thumbnailRadius = DimensionUtils.roundToInt(
        itemView.context.resources.getDimension(
            R.dimen.space_xs,
        ),
    )

    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.img_widget_placeholder,
        imageTarget = IMAGE_STORY_SIZE,
        transformations = listOf(
            RoundedCorner(
                thumbnailRadius,
            ),
        ),
    )

    override fun bind(data: Any) {
        // This throws ClassCastException for anything other than an ImageStoryItem.
        bind(data as ImageStoryItem)
    }

    fun bind(data: ImageStoryItem) {
        val url = data.url
        val imageThumbnail = binding.imageThumbnail
        ImageRequests.load(glideImageLoader, imageThumbnail, url, imageOptions)
        // A null count skips this block, so textStoryCount is not updated for that item; otherwise
        // the count is converted with toInt.
        data.count?.let { storyCount ->
            return@let storyCount.toInt().also { count ->
                binding.textStoryCount.run {
                    // The label is hidden at 1 or less, so a count of 1 hides it and a count of 5
                    // shows it.
                    isVisible = count > 1
                    val formatString = context.getString(R.string.label_story_count, "$count")
                    text = String.format(formatString)
                }
            }
        }
        // The position is read when the click happens rather than at bind time, so it follows
        // later moves; it can be -1, which the adapter ignores.
        binding.imageThumbnail.setOnClickListener {
            onItemClickListener(bindingAdapterPosition)
        }
    }

    companion object {

        /**
         * Shared by all holders through imageOptions.
         */
        val IMAGE_STORY_SIZE = ImageSize(256, 2, 0)

        fun create(
            parent: ViewGroup,
            glideImageLoader: ImageLoader,
            onItemClickListener: (position: Int) -> Unit,
        ): ImageStoryGalleryItemViewHolder {
            // The view is inflated without attaching it to the parent, because RecyclerView adds
            // the view itself.
            return ImageStoryGalleryItemViewHolder(
                binding = ItemImageStoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                ),
                glideImageLoader = glideImageLoader,
                onItemClickListener = onItemClickListener,
            )
        }
    }
}
