/*
 * Refreshes the download status shown on the feed page currently on screen when a broadcast
 * arrives, by finding that page's view holder and passing it to a VideoFeedAdapter.
 */
package app.videofeed4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMessageViewHolder
import logging.LoggerHolder
import app.ui.actions.VideoFeedAdapter
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

class DownloadBroadcastReceiver(val fragment: VideoFeedFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LoggerHolder.v { "VIDEO: download, videofeed, broadcast onReceive, pos: ${fragment.binding.pagerVideoFeed.currentItem}" }
        // The pager's first child is taken as the RecyclerView that lays out its pages.
        val recyclerView = fragment.binding.pagerVideoFeed[0] as RecyclerView?
        if (recyclerView == null) {
            return
        }
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(fragment.binding.pagerVideoFeed.currentItem)
        // A null holder means the current page is not laid out yet, so nothing is refreshed.
        if (viewHolder == null) {
            return
        }
        val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        if (adapter is VideoFeedAdapter) {
            adapter.refreshDownloadStatus(viewHolder as BaseMessageViewHolder, fragment.binding.pagerVideoFeed.currentItem)
        }
    }

}
