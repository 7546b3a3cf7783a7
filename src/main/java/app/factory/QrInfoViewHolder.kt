/*
 * Binds a QrInfo entry to a list row. bind casts the untyped item to QrInfo, and render puts the
 * title and subtitle into shimmer and button, then loads imgUrl into title.
 */
package app.factory

import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.ui.corner.CornerSizeConstants
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import com.valbeto.features.rewardsqr.ui.QrInfo

private const val QR_INFO_IMAGE_SIZE = 256

internal class QrInfoViewHolder(
    internal val binding: QrInfoItemBinding,
    messageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<Any>(binding.root, messageCallback) {

    /**
     * Built once per holder and reused on every bind, so each image gets size 256 and both corner
     * transformations.
     */
    private val imageOptions = ImageOptions(
        placeholderResId = com.valbeto.R.drawable.ic_placeholder,
        transformations = listOf(CornerSizeConstants.full, CornerSizeConstants.half),
        size = ImageSize(QR_INFO_IMAGE_SIZE),
    )

    internal fun render(data: QrInfo) {
        binding.apply {
            shimmer.text = data.title
            button.text = data.subTitle
            ImageRequests
                .load(
                    GlideImageCache.getInstance(root.context),
                    title,
                    data.imgUrl,
                    imageOptions
                )
        }
    }

    override fun bind(item: Any) {
        // Throws ClassCastException for any item that is not a QrInfo.
        render(item as QrInfo)
    }

    companion object
}
