package app.feed.components

import app.uicomponents.models.ComponentModel
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

class ImageUiRenderer(holder: FeedViewBinding, options: MediaOptions) :
    MediaComponentViewHolder(holder, options) {

    override fun keyFor(data: ComponentModel): String? = (data as ImageUiComponent).url

    companion object : MediaFactory(layout = R.layout.feed_item_article)
}
