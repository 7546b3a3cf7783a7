/*
 * Refreshes the download status of the video on the current page when a broadcast arrives. It
 * looks up the pager's inner RecyclerView, then the holder at the current item, then the
 * VideoFeedAdapter. If any of these is missing, it returns without changing anything.
 */
package app.videodetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMessageViewHolder
import app.ui.actions.VideoFeedAdapter
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import logging.Logger

class VideoDetailDownloadReceiver(private val fragment: VideoDetailFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d("VIDEO: download, videodetail, broadcast onReceive, pos: ${fragment.binding!!.pagerVideoFeed.currentItem}")
        
        val recyclerView = fragment.binding!!.pagerVideoFeed[0] as RecyclerView? ?: return
        val holder =
            recyclerView.findViewHolderForAdapterPosition(fragment.binding!!.pagerVideoFeed.currentItem)
                ?: return
        val adapter = recyclerView.adapter as? VideoFeedAdapter ?: return
        // The pager's current item serves both to find the holder and as the position handed to
        // the adapter.
        adapter.refreshDownloadStatus(holder as BaseMessageViewHolder<*>, fragment.binding!!.pagerVideoFeed.currentItem)
    }
}
