/*
 * Binds a component model to an image, an optional caption and an optional footer; subclasses only
 * supply the image key. With auto sizing on, each image's height comes from the view's width and
 * the model's aspect ratio, and is cached in the options bundle under the key's hash string.
 */
package app.feed.components

import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.image2.ImageCacheProvider
import app.uicomponents.models.BaseModel
import app.uicomponents.models.ComponentModel
import com.valbeto.libraries.uicomponents.models.Size

abstract class MediaComponentViewHolder(
  private val viewBinding: ImageTextViewHolder,
  private val mediaOptions: MediaOptions
) : BaseViewHolder(viewBinding) {
  val imageView = viewBinding.imageView
  private val captionView = viewBinding.textView
  val footerView = viewBinding.shareTextView

  /* The last bound image key, to avoid needlessly rebinding the image. */
  private var boundKey: String? = null

  final override fun bind(data: Any?) = bindData(data as ComponentModel)

  private fun bindData(data: ComponentModel) {
    val key = keyFor(data)
    val hash = key.hashCode().toString()
    if (mediaOptions.autoUpdateImageSize) {
      // A zero height means the view is not laid out yet. A stored height above zero is applied at
      // once, and a missing entry reads as 0 and is skipped. The real height is then measured just
      // before drawing.
      if (imageView.height == 0) {
        val extras = mediaOptions.extraInfoBundle
          val storedHeight = extras?.getInt(hash)
          if ((storedHeight != null) && (storedHeight > 0) && imageView.height != storedHeight) {
            imageView.updateLayoutParams {
              height = storedHeight
            }
          }
        imageView.doOnPreDraw {
          val calculatedImageHeight = computeImageHeight(data.size)
          if (calculatedImageHeight >= 0) {
            extras?.putInt(hash, calculatedImageHeight)
          }
        }
      }
      else {
        val calImageHeight  = computeImageHeight(data.size)
        if (calImageHeight >= 0) {
          mediaOptions.extraInfoBundle?.putInt(hash, calImageHeight)
        }
      }
    }
    // Loads the image only when the key has changed, so binding the same model again keeps the
    // current image.
    if (key != boundKey) {
      val cache = ImageCacheProvider.getInstance(viewBinding.itemView.context)
      cache.load(imageView, key, mediaOptions.imageOptions, data.description, null)
      boundKey = key
    }
    captionView?.let { captionView ->
      captionView.isVisible = !data.subtitle.isNullOrBlank()
      captionView.text = data.subtitle
    }
    footerView?.isVisible = data.isVisible
  }

  private fun computeImageHeight(size: Size?): Int {
    // Width is divided by the aspect ratio and truncated: width 1080 and ratio 2 give 540. A null
    // size gives WRAP_CONTENT, whose negative value the callers never store.
    val height = size?.let { s -> imageView.width / s.aspectRatio }?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
    if (imageView.height != height) {
      imageView.updateLayoutParams {
        this.height = height
      }
    }
    return height
  }

  abstract fun keyFor(data: ComponentModel): String
}
