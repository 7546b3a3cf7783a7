/*
 * Media holder for video rows on the video_share_text layout as view type 0; its key is the
 * thumbnail URL, falling back to the video URL when no thumbnail is set.
 */
package app.feed.components

import com.valbeto.R
import app.uicomponents.models.ComponentModel
import com.valbeto.libraries.uicomponents.models.VideoUiComponent

class VideoShareTextProvider(
    viewBinding: ImageTextViewHolder,
    mediaOptions: MediaOptions
) : MediaComponentViewHolder(viewBinding, mediaOptions) {

    override fun keyFor(data: ComponentModel): String {
        val videoUiComponent = data as VideoUiComponent
        return videoUiComponent.thumbUrl ?: videoUiComponent.url
    }

    companion object : ImageShareViewFactory(R.layout.video_share_text, 0)
}
