/*
 * Dispatches observed data for the video detail fragment. Deep link events go to NavHelpers, share
 * events go to ShareManager, and UI states may reset the pager to its first page. Event branches
 * act only when getContentIfNotHandled returns content.
 */
package app.videodetail

import androidx.lifecycle.Observer
import app.base.Event
import app.registry3.DeepLinkResult
import app.nav.util.NavHelpers
import app.watermark.ShareManager
import app.video.state.VideoShareData
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import logging.Logger

// kind 0 opens deep links, kind 1 handles UI state, any other kind shares a video
class VideoDetailUiObserver(val fragment: VideoDetailFragment, val kind: Int) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (kind) {
            0 -> {
                val content = (data as Event<*>).getContentIfNotHandled() as DeepLinkResult?
                if (content != null) {
                    NavHelpers.openDeepLink(content, fragment.requireContext())
                }
            }

            1 -> {
                val state = data as VideoDetailUiState
                Logger.d(" initUIStateObserver : Response on UI $state")

                with(fragment) {
                    // Only a scrollToTop event whose content is true resets the pager; the rest of
                    // the state is only logged here.
                    if (state.scrollToTop.getContentIfNotHandled() == true) {
                        val currentItem = binding!!.pagerVideoFeed.currentItem
                        Logger.d("scrollToTop = currentItem:$currentItem ")

                        val adapter = binding!!.pagerVideoFeed.adapter
                        // The pager jumps to page 0 without animation while its adapter is
                        // detached. isInitialized is then set, and the same adapter is reattached.
                        binding!!.pagerVideoFeed.adapter = null
                        binding!!.pagerVideoFeed.setCurrentItem(0, false)
                        isInitialized = true
                        binding!!.pagerVideoFeed.adapter = adapter
                    }
                }
            }

            else -> {
                val content = (data as Event<*>).getContentIfNotHandled() as VideoShareData?
                if (content != null) {
                    ShareManager.share(fragment.requireContext(), content.shareData, content.shareOptions)
                }
            }
        }
    }
}
