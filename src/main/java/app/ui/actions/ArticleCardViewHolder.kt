/*
 * Shows a feed item as an article card: the item's thumbnail is loaded into the image view through
 * the shared image loader, and the read-article button is shown only when the item has a usable
 * story id. Both tap listeners are set once, when the holder is created, and they read the row's
 * adapter position at the moment of the tap. Unbinding sends an empty image event for the row and
 * then calls the base unbind.
 */
package app.ui.actions

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valbeto.features.videofeed.R
import com.valbeto.features.videofeed.databinding.ItemFeaturedArticleCardBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import feedevent.ImageEvent
import videofeed.items.VideoFeedItem
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.ImageSizes
import app.adapter.BaseMessageViewHolder

class ArticleCardViewHolder(
    val binding: ItemFeaturedArticleCardBinding,
    val imageLoader: GlideImageCache,
    onReadArticleClickListener: (Int) -> Unit,
    onShareClickListener: (Int, Boolean, Boolean) -> Unit,
    val eventListener: (Int, ImageEvent) -> Unit,
) : BaseMessageViewHolder<Any>(binding.root as ConstraintLayout) {

    /**
     * Built once for each holder and reused on every bind. The image size is chosen by
     * ImageSizes.selectImageSize() when the holder is created.
     */
    val imageOptions = ImageOptions(
        placeholder = R.drawable.img_premium_user_header_fallback,
        size = ImageSize(ImageSizes.selectImageSize(), 2, 0),
    )

    init {
        binding.btnReadArticle.setOnClickListener {
            // The position is read when the tap happens, so it stays correct after items move. It
            // is RecyclerView.NO_POSITION (-1) while the row is being removed, and the listener
            // has to allow for that.
            onReadArticleClickListener(bindingAdapterPosition)
        }

        binding.textArticleTitle.setOnClickListener {
            // A tap on the title goes to the share listener with both flags set to false.
            onShareClickListener(bindingAdapterPosition, false, false)
        }

    }

    override fun bind(data: Any) {
        // Any other item type throws ClassCastException here. The adapter creates this holder only
        // for rows whose media type is "image".
        data as VideoFeedItem

        imageLoader.load(
            binding.ivStoryImage,
            data.videoSummary.thumbUrl,
            imageOptions,
            null,
            null,
        )
        val ctaBtn: View = binding.btnReadArticle
        val storyId = data.storyId
        // Both branches set the visibility because recycled holders keep the value from their
        // previous item. For example, storyId 42 shows the button, while -1 or null removes it
        // from layout.
        ctaBtn.visibility = if (storyId != null && storyId != -1L) View.VISIBLE else View.GONE
    }

    override fun unbind() {
        // Uses the position the holder has at unbind time, which can be NO_POSITION.
        eventListener(bindingAdapterPosition, ImageEvent())
        super.unbind()
    }
}
