/*
 * A header row whose view holder is built as an article card.
 */
package feedadapter

import adapterdelegates.HeaderItem
import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import app.image2.GlideImageCache
import app.ui.actions.ArticleCardFactory
import videofeed.items.VideoFeedItem

/** The opening image of the feed, shown as an article card before the feed's pages. */
class ImageFooterItem(
    item: VideoFeedItem,
    private val adapterCallback: (VideoFeedItem) -> Unit,
    private val imageLoader: GlideImageCache,
) : HeaderItem(item) {
    /**
     * -11 keeps this row's view type apart from VideoFooterItem's -10.
     */
    override val viewType: Int = -11

    /**
     * Only the card tap is wired, passing the row's value to adapterCallback; the other two
     * handlers are no-ops.
     */
    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> =
        ArticleCardFactory.create(parent, imageLoader, { adapterCallback(value) }, { _, _, _ -> }, { _, _ -> })
}
