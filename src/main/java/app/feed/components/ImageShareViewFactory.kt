/*
 * Builds image rows with optional caption and share text, always producing VideoShareTextProvider
 * holders.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

open class ImageShareViewFactory(layoutRes: Int, designType: Int) : ViewHolderFactory(
    layoutRes, designType
){

    /**
     * Only imgvContent is required (!! throws if absent); the two text views stay null when the
     * layout lacks them.
     */
    override fun createViewBinding(itemView: View): ViewProvider {
        return ImageShareBinding(
            itemView = itemView,
            imageView = itemView.findViewById<ImageView>(R.id.imgvContent)!!,
            textView = itemView.findViewById<TextView>(R.id.imageTxt),
            shareTextView = itemView.findViewById<TextView>(R.id.shareTxt)
        )
    }

    /**
     * The generic path falls back to MediaOptions.DEFAULT.
     */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        return VideoShareTextProvider(
            viewBinding = viewBinding as ImageShareBinding,
            mediaOptions = MediaOptions.DEFAULT,
        )
    }

    /**
     * Passes the caller's media options through; the binding must be an ImageShareBinding or the
     * cast throws.
     */
    override fun newMediaHolder(
        viewBinding: ImageTextViewHolder,
        mediaOptions: MediaOptions,
    ): MediaComponentViewHolder {
        return VideoShareTextProvider(
            viewBinding = viewBinding as ImageShareBinding,
            mediaOptions = mediaOptions
        )
    }
}
