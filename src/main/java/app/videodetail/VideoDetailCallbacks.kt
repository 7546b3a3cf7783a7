/*
 * Handles values from the video detail screen, choosing the handler by kind. Each branch casts the
 * incoming value to the type it expects and works on the fragment's binding and adapter. It
 * returns quietly when a view or view holder it needs is missing. The secondary constructor always
 * gives kind 0.
 */
package app.videodetail

import androidx.core.view.get
import android.net.Uri
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMessageViewHolder
import app.base.Event
import app.ui.actions.VideoViewHolder
import app.ui.actions.VideoFeedAdapter
import app.galnemex.VolumeState
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.R
import androidx.core.view.isVisible
import logging.Logger
import screenshot.ScreenshotDialogFactory

// kind 0 applies a playback speed, kind 1 shows the FTUE hint, any other kind handles a screenshot uri
class VideoDetailCallbacks(private val fragment: VideoDetailFragment, private val kind: Int) : (Any) -> Unit {

    constructor(fragment: VideoDetailFragment, adapter: VideoFeedAdapter) : this(fragment, 0)

    override fun invoke(state: Any) {
        when (kind) {
            0 -> {
                val content = (state as Event<*>).getContentIfNotHandled() as Float?
                if (content != null) {
                    with(fragment) {
                        // The pager's first child is cast to a RecyclerView, and the holder at the
                        // pager's current item gets the speed, so only the video on screen
                        // changes.
                        val frag =
                            binding!!.pagerVideoFeed[0] as RecyclerView? ?: return
                        val viewHolder =
                            frag.findViewHolderForAdapterPosition(binding!!.pagerVideoFeed.currentItem) ?: return
                        val controller = viewHolder as BaseMessageViewHolder<*>
                        // Holders that are not a VideoViewHolder ignore the speed.
                        if (controller is VideoViewHolder) {
                            controller.setPlaybackSpeed(content)
                            controller.dispatchEvent(VolumeState.SPEED)
                        }
                    }
                }
            }

            1 -> {
                val content = (state as Event<*>).getContentIfNotHandled() as Boolean?
                with(fragment) {
                    // The hint shows only while the first page (index 0) is current; a true flag
                    // on a later page does nothing.
                    if (content == true && binding!!.pagerVideoFeed.currentItem < 1) {
                        val anim = AnimationUtils.loadAnimation(
                            binding!!.root.context,
                            R.anim.appear
                        )
                        binding!!.slideUpTv.startAnimation(anim)
                        binding!!.slideUpTv.isVisible = true

                        Logger.d("VIDEO : FTUE : visibility true")
                    }
                }
            }

            else -> {
                val uri = state as Uri
                Logger.d("screenCaptureCallback imageUri: $uri")
                with(fragment) {
                    // The dialog is not shown once the fragment's state is saved, or when the
                    // adapter has no item at the current page.
                    if (!isStateSaved) {
                        val currentVideo = feedAdapter?.getItemAt(binding!!.pagerVideoFeed.currentItem)
                        if (currentVideo != null) {
                            ScreenshotDialogFactory.newInstance(
                                uri
                            ).show(
                                childFragmentManager,
                                "ScreenshotAlertDialogFragment"
                            )
                        }
                    }
                }
            }
        }
    }
}
