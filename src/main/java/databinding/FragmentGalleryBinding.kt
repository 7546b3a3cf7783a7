/*
 * Binds fragment_gallery. inflate inflates detached, attaches only on request, and passes the root
 * to bind, which resolves six required children by id and builds the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valbeto.R

/**
 * View binding of fragment_gallery (FullImageGalleryFragment): the pager, close button, page
 * counter, previous/next buttons and progress bar.
 */
class FragmentGalleryBinding private constructor(
    private val rootView: FrameLayout,
    val ivCrossive: ImageView,
    val viewpager: ViewPager2,
    val tvCount: TextView,
    val ivpagiNext: ImageView,
    val ivPagiPrev: ImageView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGalleryBinding {
            // Not attached yet, so inflate returns this layout's own root rather than the parent.
            val root = inflater.inflate(R.layout.fragment_gallery, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentGalleryBinding {
            // This local lookup is shared by every field, and a null result becomes a
            // NullPointerException naming the id. T is inferred from the constructor parameter
            // being filled, so a view of the wrong type fails as a ClassCastException instead.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentGalleryBinding(
                rootView as FrameLayout,
                find(R.id.iv_crossive),
                find(R.id.viewpager),
                find(R.id.tv_count),
                find(R.id.ivpagi_next),
                find(R.id.iv_pagi_prev),
                find(R.id.progress_bar),
            )
        }
    }
}
