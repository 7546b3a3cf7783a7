/*
 * Shows one full-size gallery image with its caption and wires the share and menu buttons to
 * ImageItemClickListener, which reports back through sendMessage. The holder remembers the URL it
 * last loaded, so rebinding the same item skips a reload.
 */
package mediapreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.ImageSizes
import com.valbeto.R
import databinding.ItemGalleryImageBinding
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

class ImageViewHolder(
    private val binding: ItemGalleryImageBinding,
    private val imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<Any>(binding.getRoot(), adapterMessageCallback) {
    /**
     * Holds the URL of the image last sent to imageLoader, and is null before the first bind.
     */
    private var boundImageId: String? = null

    init {
        binding.share.setOnClickListener(
            ImageItemClickListener(
                this,
                0
            )
        )
        binding.menu.setOnClickListener(
            ImageItemClickListener(
                this,
                1
            )
        )
    }

    override fun bind(data: Any) {
        val component = data as ImageUiComponent
        val imageUrl = component.url
        val imageId = imageUrl
        // Example: rebinding URL A to a holder already showing A skips loading, while binding URL
        // B loads B and also passes smallThumbUrl.
        if (imageId != this.boundImageId) {
            this.imageLoader.load(
                this.binding.image,
                component.url,
                IMAGE_PLACEHOLDER_OPTIONS,
                component.smallThumbUrl,
                null
            )
            this.boundImageId = imageId
        }

        val caption = component.caption
        binding.caption.text = caption
        // A null or empty caption is set to GONE, so it takes up no space under the image.
        binding.caption.visibility =
            if (caption != null && caption.length > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Built once and shared by all holders, so the image size chosen when the companion is
         * first initialized is reused.
         */
        private val IMAGE_PLACEHOLDER_OPTIONS: ImageOptions =
            ImageOptions(placeholder = R.drawable.img_placeholder, size = ImageSize(ImageSizes.selectImageSize()))

        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            messageCallback: AdapterMessageCallback,
        ): ImageViewHolder {
            val binding = ItemGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding, imageLoader, messageCallback)
        }
    }
}
