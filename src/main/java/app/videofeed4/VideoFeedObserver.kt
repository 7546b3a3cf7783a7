package app.videofeed4

import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

import kotlinx.coroutines.flow.launchIn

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
        // The callback runs only after the adapter has applied the list, so the page change flow
        // sees items already in place.
        videoFeedAdapter.submitList(data) {
            // Starts the tracking job only if none is running, so later list updates never start a
            // second collector.
            if (videoFeedFragment.trackingJob?.isActive != true) {
                // Start page change listener once initial list is prepared
                videoFeedFragment.trackingJob = videoFeedFragment.getPageChangeFlow()
                    .launchIn(videoFeedFragment.scope)
            }
        }
    }

}

internal class VideoFeedItemChangeObserver(
    private val videoFeedFragment: VideoFeedFragment,
    private val videoFeedAdapter: VideoFeedAdapter,
) : Observer<List<ItemChanged>> {
    override fun onChanged(list: List<ItemChanged>) {
        with(videoFeedFragment.binding) {

            // The pager's first child is its inner RecyclerView, which the holder lookups below
            // depend on.
            val recyclerView = viewPager[0] as RecyclerView
            for (item in list) {
                (recyclerView.findViewHolderForAdapterPosition(item.position) as BaseMessageViewHolder?)?.let {

                    val payload = item.payload
                    videoFeedAdapter.bindItem(
                        it,
                        item.position,
                        payload,
                    )
                }
            }

            // Leaving the first page dismisses the hint once and records that the scroll hint has
            // been acted on.
            if ((viewPager.currentItem) > 0) {
                if (slideUpTv.isVisible) {
                    slideUpTv.clearAnimation()
                    slideUpTv.isVisible = false

                    videoFeedFragment.viewModel.sendPendingAction()
                }
            }
        }
    }

}
