/*
 * Renders image components through the shared media holder, and keys each component by its image
 * URL.
 */
package app.feed.components

import com.valbeto.R
import app.uicomponents.models.ComponentModel
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

class ImageUiRenderer(holder: ImageTextViewHolder, options: MediaOptions) :
    MediaComponentViewHolder(holder, options) {

    /**
     * Only ImageUiComponent data may arrive here, because any other model throws
     * ClassCastException.
     */
    override fun keyFor(data: ComponentModel): String = (data as ImageUiComponent).url

    companion object : MediaFactory(R.layout.feed_item_article, 0)
}
