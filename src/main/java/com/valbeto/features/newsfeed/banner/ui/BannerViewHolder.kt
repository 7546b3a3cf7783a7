/*
 * Shows one banner image at the top of the feed list, with an optional close button. create
 * inflates the item layout and passes both callbacks to the holder. bind then loads the image
 * using options built once per holder and wires the clicks: the image runs the click callback on
 * the bound banner, and the cross passes that banner's id and tracking event to the close
 * callback.
 */
package com.valbeto.features.newsfeed.banner.ui

import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.databinding.ItemBannerBinding
import app.ui.corner.CornerSizeConstants
import app.ui.corner.RoundedCorner
import app.image2.ImageCacheProvider
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.image2.ImageSizes
import kotlin.math.roundToInt

/**
 * On the top of the recycler view there can be a Banner.
 *
 */
class BannerViewHolder(
    private val binding: ItemBannerBinding,
    private val clickCallback: Banner.() -> Unit,
    private val closeCallBack: (id: String, event: String?) -> Unit,
) : BaseMessageViewHolder<Banner>(binding.root) {
    /**
     * The dimension is read once per holder and rounded to whole pixels for RoundedCorner.
     */
    private val thumbnailRadius = itemView.context.resources.getDimension(R.dimen.news_feed_thumbnail_radius).roundToInt()

    private val imageOptions =
        ImageOptions(
            placeholderResId = R.drawable.img_placeholder,
            transformations =
                listOf(
                    CornerSizeConstants.zero,
                    RoundedCorner(thumbnailRadius),
                ),
            size = ImageSize(ImageSizes.selectImageSize()),
        )

    override fun bind(data: Banner) {
        val imageCacheProvider = ImageCacheProvider.getInstance(itemView.context)
        ImageRequests.load(
            imageCacheProvider,
            binding.imgBanner,
            data.imageUrl,
            imageOptions,
        )
        // The cross is gone, taking no space, whenever the banner sets hideCross.
        binding.imgCross.isGone = data.hideCross
        // The listeners are reset on each bind so that a recycled row acts on its newly bound
        // banner, not on an earlier one.
        binding.imgBanner.setOnClickListener { data.clickCallback() }
        binding.imgCross.setOnClickListener { closeCallBack(data.id, data.trackingEvent) }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            clickCallback: Banner.() -> Unit,
            closeCallBack: (id: String, event: String?) -> Unit,
        ): BannerViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerViewHolder(binding, clickCallback, closeCallBack)
        }
    }
}
