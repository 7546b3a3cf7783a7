/*
 * Two LiveData observers that carry view model output into the fragment's pager. VideoFeedObserver
 * submits each new paged list and, once the adapter has it, asks the view model to play the
 * current page. VideoFeedItemChangeObserver rebinds the laid-out rows named by each change. Once
 * the pager has left the first page, it also hides the slide-up hint and sends the pending action.
 */
package app.videofeed4

import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

import videofeed.items.PlayMode

import app.adapter.BaseMessageViewHolder
import app.ui.actions.VideoFeedAdapter
import videofeed.items.ItemChanged
import videofeed.items.VideoFeedItem
import logging.Logger

internal class VideoFeedObserver(
    private val videoFeedFragment: VideoFeedFragment,
    private val videoFeedAdapter: VideoFeedAdapter,
) : Observer<PagedList<VideoFeedItem>> {
    override fun onChanged(data: PagedList<VideoFeedItem>) {
        Logger.d { "VIDEO : videoFeedFragment data submitList, size: ${data.size}" }
        videoFeedAdapter.submitList(data) {
            // The page shown plays once the list is in place (the pager's page callback plays the
            // pages the user moves to).
            videoFeedFragment.viewModel.onPageChanged(videoFeedFragment.binding.pager.currentItem, PlayMode.PLAY)
        }
    }

}

internal class VideoFeedItemChangeObserver(
    private val videoFeedFragment: VideoFeedFragment,
    private val videoFeedAdapter: VideoFeedAdapter,
) : Observer<List<ItemChanged>> {
    override fun onChanged(list: List<ItemChanged>) {
        with(videoFeedFragment.binding) {

            // The rows live in the pager's first child, the RecyclerView that is searched by
            // adapter position.
            val recyclerView = pager[0] as RecyclerView
            // A position with no view holder, such as one off screen, is skipped.
            for (item in list) {
                (recyclerView.findViewHolderForAdapterPosition(item.position) as BaseMessageViewHolder<*>?)?.let {

                    val payload = item.payload
                    videoFeedAdapter.bindItem(
                        it,
                        item.position,
                        payload,
                    )
                }
            }

            if ((pager.currentItem) > 0) {
                if (slideUpTv.isVisible) {
                    slideUpTv.clearAnimation()
                    slideUpTv.isVisible = false

                    // This runs only on the change list that hides a visible hint, not on every
                    // later change.
                    videoFeedFragment.viewModel.sendPendingAction()
                }
            }
        }
    }

}
