/*
 * Compares feed items for list diffing. Two items are the same when their ids match and unchanged
 * when they are equal. When both are story items, the change payload carries the old item's data,
 * so the holder can update in place instead of rebinding fully.
 */
package search.feed

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem
import app.clicks.NewsFeedItemChangedPayload

class FeedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException if a non-FeedItem value enters the list.
        oldItem as FeedItem
        newItem as FeedItem
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as FeedItem
        newItem as FeedItem
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as FeedItem
        newItem as FeedItem

        return if (oldItem is BaseStoryFeedItem && newItem is BaseStoryFeedItem) {
            NewsFeedItemChangedPayload(oldItem.data)
        } else {
            // For non-story items the default payload is null, which makes RecyclerView rebind the
            // row fully.
            super.getChangePayload(oldItem, newItem)
        }
    }
}
