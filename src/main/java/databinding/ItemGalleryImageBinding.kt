/*
 * Binds one gallery page. inflate inflates item_gallery_image detached and attaches it only on
 * request, then bind resolves the four required children beneath the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.github.chrisbanes.photoview.PhotoView
import com.valbeto.R

/**
 * View binding of item_gallery_image, one page of the full-image gallery (mediapreview.ImageViewHolder):
 * the image, its caption, the share button and the watermark menu button.
 */
class ItemGalleryImageBinding private constructor(
    private val rootView: FrameLayout,
    val image: PhotoView,
    val caption: TextView,
    val share: ImageView,
    val menu: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGalleryImageBinding {
            // attachToRoot is false so the result is the page's own root; the parent only lends
            // layout params.
            val root = inflater.inflate(R.layout.item_gallery_image, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemGalleryImageBinding {
            // Searches only the children of rootView and turns an absent child into a
            // NullPointerException naming its id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Throws ClassCastException if the page root is not a FrameLayout. image must be a
            // PhotoView by the same inferred-type rule.
            return ItemGalleryImageBinding(
                rootView as FrameLayout,
                find(R.id.gallery_image),
                find(R.id.gallery_caption),
                find(R.id.gallery_share),
                find(R.id.gallery_menu),
            )
        }
    }
}
