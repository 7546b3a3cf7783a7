package app.feed.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/**
 * A view holder factory that creates image text view holder.
 */
class MediaFactory(
    layoutId: Int,
    componentType: Int,
) : ImageTextViewHolderFactory(
    layoutId,
    componentType,
) {

    /**
     * Creates a view binding for the view holder.
     *
     * @param view The view to create the binding for.
     * @return The view binding.
     */
    override fun createViewProvider(view: View): ViewProvider {
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val titleTextView = view.findViewById<TextView>(R.id.headline)
        val bodyTextView = view.findViewById<MaterialTextView>(R.id.body)

        return FeedItemViewBinding(view, imageView, titleTextView, bodyTextView)
    }

    /**
     * Creating image from list for recycler
     */
    override fun createHolderFor(viewProvider: ViewProvider): BaseViewHolder {
        viewProvider as FeedItemViewBinding

        val mediaRenderOptions = MediaOptions.DEFAULT

        return ImageUiRenderer(
            viewBinding = viewProvider,
            mediaRenderOptions = mediaRenderOptions,
        )
    }

    override fun newMediaHolder(
        viewBinding: ImageTextViewHolder,
        mediaOptions: MediaOptions
    ): MediaComponentViewHolder {
        return ImageUiRenderer(viewBinding as FeedItemViewBinding, mediaOptions)
    }
}
