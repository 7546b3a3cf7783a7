/*
 * Observes data for the video detail pager. The two public constructors take the same two
 * arguments and differ only in their order: adapter first gives kind 1, fragment first gives kind
 * 0. Changed items are rebound on visible holders, and a new list starts playback once it is
 * committed.
 */
package app.videodetail

import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMessageViewHolder
import app.ui.actions.VideoFeedAdapter
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import kotlinx.coroutines.launch
import logging.Logger
import videofeed.items.ItemChanged
import videofeed.items.VideoFeedItem

// kind 0 rebinds changed items, kind 1 submits a new paged list
class VideoDetailObserver private constructor(
    private val kind: Int,
    val fragment: VideoDetailFragment,
    val adapter: VideoFeedAdapter
) : Observer<Any> {

    constructor(adapter: VideoFeedAdapter, fragment: VideoDetailFragment) : this(1, fragment, adapter)

    constructor(fragment: VideoDetailFragment, adapter: VideoFeedAdapter) : this(0, fragment, adapter)

    override fun onChanged(data: Any) {
        when (kind) {
            0 -> {
                val itemsToUpdate = (data as List<ItemChanged>)

                val recyclerView = fragment.binding!!.pagerVideoFeed[0] as RecyclerView
                // Items whose position has no view holder, for example off-screen ones, are
                // skipped; the others are bound with their payload.
                for (item in itemsToUpdate) {
                    val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(item.position) ?: continue
                    adapter.bindItem(
                        viewHolder as BaseMessageViewHolder<*>, item.position, item.payload
                    )
                }

                with(fragment) {
                    // Moving past the first page hides the FTUE hint that VideoDetailCallbacks
                    // shows. It also launches TriggerCoroutine in viewModelScope, so the coroutine
                    // is cancelled with the view model rather than with this observer.
                    if (binding!!.pagerVideoFeed.currentItem > 0 && binding!!.slideUpTv.isVisible) {
                        binding!!.slideUpTv.clearAnimation()
                        binding!!.slideUpTv.isVisible = false
                        getViewModel().viewModelScope.launch { TriggerCoroutine(getViewModel())() }
                    }
                }
            }

            else -> {
                val list = data as PagedList<VideoFeedItem>
                Logger.d("VIDEO : videoDetailFragment data submitList, size: ${list.size}")

                // playCurrentItem runs in the submitList callback, after the new list is committed
                // to the adapter.
                adapter.submitList(list) {
                    fragment.playCurrentItem()
                }
            }
        }
    }
}
