/*
 * Builds image-and-text feed holders. createViewBinding finds the image, headline and body views
 * in the inflated row and wraps them in a FeedItemViewBinding. Both holder-building methods return
 * an ImageUiRenderer over that binding: createViewHolder uses default media options, and
 * newMediaHolder takes options from the caller. The class is open, so subclasses can reuse the
 * binding lookup.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/**
 * A view holder factory that creates image text view holder.
 */
open class MediaFactory(
    layoutId: Int,
    componentType: Int,
) : ViewHolderFactory(
    layoutId,
    componentType,
) {

    /**
     * Creates a view binding for the view holder.
     *
     * @param view The view to create the binding for.
     * @return The view binding.
     */
    override fun createViewBinding(view: View): ViewProvider {
        // The layout must contain imageView, headline and body ids; body must be a
        // MaterialTextView.
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val titleTextView = view.findViewById<TextView>(R.id.headline)
        val bodyTextView = view.findViewById<MaterialTextView>(R.id.body)

        return FeedItemViewBinding(view, imageView, titleTextView, bodyTextView)
    }

    /**
     * Creating image from list for recycler
     */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        // Throws ClassCastException for any binding not made by createViewBinding.
        val viewProvider = viewBinding as FeedItemViewBinding

        // This path always uses the default options; callers needing other options go through
        // newMediaHolder.
        val mediaRenderOptions = MediaOptions.DEFAULT

        return ImageUiRenderer(
            viewProvider,
            mediaRenderOptions,
        )
    }

    override fun newMediaHolder(
        viewBinding: ImageTextViewHolder,
        mediaOptions: MediaOptions
    ): MediaComponentViewHolder {
        // The given binding object must also be a FeedItemViewBinding, or the cast throws.
        return ImageUiRenderer(viewBinding as FeedItemViewBinding, mediaOptions)
    }
}
