/*
 * Lets DiffUtil match feed items by id and treat them as unchanged only when they are equal. When
 * both versions of a changed item are story items, the change payload wraps the old item's data;
 * otherwise the default null payload asks for a full rebind.
 */
package app.bookmark

import androidx.recyclerview.widget.DiffUtil
import app.clicks.NewsFeedItemChangedPayload
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: FeedItem, newItem: FeedItem): Any? {
        if (oldItem is BaseStoryFeedItem && newItem is BaseStoryFeedItem) {
            return NewsFeedItemChangedPayload(oldItem.data)
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
