/*
 * Lets DiffUtil match feed items by their ids and count them as unchanged only when they are
 * equal.
 */
package app.ui.actions

import androidx.recyclerview.widget.DiffUtil
import videofeed.items.VideoFeedItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<VideoFeedItem>() {
    /**
     * A story id match is enough, for example storyId 5 against 5 even when the media ids differ.
     * Two items with null in both ids never match, so DiffUtil treats them as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItem: VideoFeedItem, newItem: VideoFeedItem): Boolean =
        (oldItem.storyId != null && oldItem.storyId == newItem.storyId) || (oldItem.mediaId != null && oldItem.mediaId == newItem.mediaId)

    override fun areContentsTheSame(oldItem: VideoFeedItem, newItem: VideoFeedItem): Boolean =
        oldItem == newItem
}
