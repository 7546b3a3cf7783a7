/*
 * Binds one story card with its headline, its category name and the image of its first media
 * entry. If there is no media, the card shows a default drawable. A click on the card is not
 * handled here. It is sent as ByFeedbackViewModelMessage through the adapter message callback.
 */
package app.garlaren

import com.valbeto.R
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load
import app.ui.corner.RoundedCorner
import app.ui.corner.CornerSizeConstants.zero as ZeroCorner
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import kotlin.math.roundToInt

internal class NewsCardViewHolder(
    private val binding: LayoutItemNewsBigCardBinding,
    private val imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<NewsFeedParsedDataModel>(binding.root, adapterMessageCallback) {

    /**
     * Built once per holder: the corner dimension is rounded to whole pixels, and the placeholder
     * and error states both show the default card drawable.
     */
    private val imageOptions: ImageOptions = run {
        val corner = itemView.context.resources
            .getDimension(R.dimen.common_sub_category_item_item_image_corner)
            .roundToInt()
        val cornerSize = RoundedCorner(corner)

        ImageOptions(
            placeholderResId = R.drawable.news_card_default_image,
            errorResId = R.drawable.news_card_default_image,
            imageSize = imageSize,
            transformations = listOf(ZeroCorner, cornerSize)
        )
    }

    init {
        binding.root.setOnClickListener {
            sendMessage(ByFeedbackViewModelMessage)
        }
        // Lets the view's outline clip the image it draws.
        binding.imageHeadline.clipToOutline = true
    }

    override fun bind(data: NewsFeedParsedDataModel) {
        binding.textHeadline.text = data.header.title
        binding.textCategoryName.text = data.categoryDisplayName

        // The media entry's title is used as the image address, and an empty media list gives
        // null.
        val mediaUrl = data.header.media.firstOrNull()?.title

        val imageView = binding.imageHeadline

        // Sets the default drawable explicitly so a recycled view does not keep the previous
        // story's image.
        if (mediaUrl == null) {
            imageView.setImageResource(R.drawable.news_card_default_image)
            return
        }

        imageLoader.load(
            imageView,
            mediaUrl,
            imageOptions
        )
    }

    companion object {
        /**
         * Shared by every holder.
         */
        private val imageSize = ImageSize(256, 2, 0)
    }
}
