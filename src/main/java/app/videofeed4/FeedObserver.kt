/*
 * Handles LiveData changes for the video feed fragment according to the kind given at
 * construction: 0 opens a deep link, 1 opens the share sheet, and any other kind applies a
 * VideoFeedUiState to the views. The value is cast without a check, so each instance must observe
 * a source whose values match its kind.
 */
package app.videofeed4

import android.view.View
import androidx.lifecycle.Observer
import app.base.Event
import logging.LoggerHolder
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult
import app.video.state.VideoShareData
import app.watermark.ShareManager
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

class FeedObserver(
    val fragment: VideoFeedFragment,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // An event whose getContentIfNotHandled returns null is skipped, so nothing is opened.
            0 -> (value as Event<DeepLinkResult>).getContentIfNotHandled()?.let {
                NavHelpers.openDeepLink(it, fragment.requireContext())
            }
            1 -> (value as Event<VideoShareData>).getContentIfNotHandled()
                ?.let { ShareManager.share(fragment.requireContext(), it.shareData, it.shareOptions) }
            else -> {
                val fragment = fragment
                val uiState = value as VideoFeedUiState
                LoggerHolder.v { " initUIStateObserver : Response on UI $uiState" }
                // The update button is shown only while showUpdateButton is true.
                fragment.binding.fab.visibility = if (uiState.showUpdateButton) View.VISIBLE else View.GONE
                if (uiState.scrollToTop.getContentIfNotHandled() == true) {
                    val currentItem = fragment.binding.pagerVideoFeed.currentItem
                    LoggerHolder.v(tag = "VideoFeedFrag") { "scrollToTop = currentItem:$currentItem " }
                    // Detach the adapter while jumping to the first page, then attach it again
                    val adapter = fragment.binding.pagerVideoFeed.adapter
                    fragment.binding.pagerVideoFeed.adapter = null
                    fragment.binding.pagerVideoFeed.setCurrentItem(0, false)
                    // The flag is set after the pager is already on page 0 and before the adapter
                    // is attached again.
                    fragment.scrolledToTop = true
                    fragment.binding.pagerVideoFeed.adapter = adapter
                }
            }
        }
    }
}
