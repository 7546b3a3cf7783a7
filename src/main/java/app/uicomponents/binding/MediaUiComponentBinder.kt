/*
 * Binds an image or video component to shared item views: init builds one image renderer and one
 * video renderer, each over its own view binding of the same views and the same media options.
 * bind dispatches by the component's runtime type and throws for anything else.
 */
package app.uicomponents.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.components.FeedItemViewBinding
import app.feed.components.ImageUiRenderer
import app.feed.components.MediaOptions
import app.feed.components.FeedItemViewBinding as VideoItemViewBinding
import app.feed.components.VideoShareTextProvider
import app.screen3.UiComponentBinder
import app.uicomponents.models.ComponentModel as MediaUiComponent
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import com.google.android.material.textview.MaterialTextView

class MediaUiComponentBinder(
    itemView: View,
    imageView: ImageView,
    textView: TextView?,
    shareTextView: MaterialTextView?,
    mediaOptions: MediaOptions,
) : UiComponentBinder {
    private val imageBinder: ImageUiRenderer
    private val videoBinder: VideoShareTextProvider

    init {
        val imageViewBinding = FeedItemViewBinding(itemView, imageView, textView, shareTextView)
        imageBinder = ImageUiRenderer(imageViewBinding, mediaOptions)
        // VideoItemViewBinding is an alias of FeedItemViewBinding, so the video binder gets a
        // second instance of the same type over the same views.
        val videoViewBinding = VideoItemViewBinding(itemView, imageView, textView, shareTextView)
        videoBinder = VideoShareTextProvider(videoViewBinding, mediaOptions)
    }


    fun bind(data: MediaUiComponent) {
        when (data) {
            is ImageUiComponent -> imageBinder.bind(data)
            is VideoUiComponent -> videoBinder.bind(data)
            else -> {
                // Unlike the list binder, data cannot be null here; any other component type
                // throws.
                throw IllegalArgumentException("cannot handle $data")
            }
        }
    }
}
