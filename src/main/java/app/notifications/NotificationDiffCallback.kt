/*
 * Tells DiffUtil that two notifications are the same row when their ntid matches, and whether that
 * row's shown content changed.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil
import cyvonia.NotificationNewsFeedItem

class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationNewsFeedItem>() {
    override fun areItemsTheSame(
        oldItem: NotificationNewsFeedItem,
        newItem: NotificationNewsFeedItem
    ): Boolean = oldItem.ntid == newItem.ntid

    /**
     * Uses equals, so when it returns false for the same ntid DiffUtil rebinds the row.
     */
    override fun areContentsTheSame(
        oldItem: NotificationNewsFeedItem,
        newItem: NotificationNewsFeedItem
    ): Boolean = oldItem == newItem
}
