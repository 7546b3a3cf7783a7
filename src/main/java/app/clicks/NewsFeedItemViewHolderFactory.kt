/*
 * Inflates the image-and-headline row layout and wraps its binding in a FeedItemViewHolder2,
 * passing the loaders, formatters, callbacks and flags through.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.feed.components.LinkClickListener
import app.image2.ImageLoader
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import ui.binding.ListItemImgH1Binding
import com.valbeto.R

object NewsFeedItemViewHolderFactory {
    fun create(
        parent: ViewGroup,
        glideImageLoader: ImageLoader,
        feedBlogRelativeTimeFormatter: TimeFormatter,
        linkClickHandler: LinkClickListener,
        adapterMessageCallback: AdapterMessageCallback,
        autoplayEnabled: Boolean,
        relativeTimeFormatter: RelativeTimeFormatter
    ): FeedItemViewHolder2 {
        // attachToRoot is false because the list adds the row to the parent later; the parent here
        // only supplies layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_img_h1, parent, false)

        // Two formatters are passed in: the blog one becomes blogTimeFormatter, the other
        // relativeTimeFormatter. The autoplay flag is passed as liveUpdatesEnabled.
        return FeedItemViewHolder2(
            binding = ListItemImgH1Binding.bind(itemView),
            imageLoader = glideImageLoader,
            relativeTimeFormatter = relativeTimeFormatter,
            linkClickHandler = linkClickHandler,
            adapterMessageCallback = adapterMessageCallback,
            liveUpdatesEnabled = autoplayEnabled,
            blogTimeFormatter = feedBlogRelativeTimeFormatter
        )
    }
}
