/*
 * Callbacks that each hold the VideoFeedFragment and act on one emitted value. The speed callback
 * reads an Event's contentIfNotHandled. It finds the view holder at the pager's current item
 * inside the pager's first child RecyclerView and passes the speed to
 * VideoFeedAdapter.dispatchVideoEvent. The screenshot callback opens a ScreenshotDialog for the
 * captured Uri in the fragment's child fragment manager. The slide-up callback fades in the hint
 * text on the first page, and VideoFeedItemChangeObserver hides it again.
 */
package app.videofeed4

import android.net.Uri
import android.view.animation.AnimationUtils

import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valbeto.features.videofeed.R
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

import app.adapter.BaseMessageViewHolder
import app.base.Event
import app.ui.actions.VideoFeedAdapter
import app.galnemex.VolumeState
import screenshot.ScreenshotDialog
import logging.Logger

internal class VideoFeedSpeedChangeCallback(
    private val videoFeedFragment: VideoFeedFragment,
) : Function1<Event<Float>, Unit> {
    override fun invoke(speed: Event<Float>) {
        // Null content means there is nothing to do, and each later ?.let likewise drops the
        // change when the RecyclerView or view holder is missing.
        speed.contentIfNotHandled?.let { floatSpeed ->
            (videoFeedFragment.binding.viewPager[0] as RecyclerView?)
                ?.let { recyclerView ->
                    (recyclerView.findViewHolderForAdapterPosition(videoFeedFragment.binding.viewPager.currentItem) as BaseMessageViewHolder?)?.let {
                        VideoFeedAdapter.dispatchVideoEvent(
                            it,
                            VolumeState.SPEED,
                        ) { videoViewHolder ->
                            videoViewHolder.setPlaybackSpeed(
                                floatSpeed,
                            )
                        }
                    }
                }
        }
    }
}

internal class ScreenshotCapturedCallback(
    private val videoFeedFragment: VideoFeedFragment,
) : Function1<Uri, Unit> {
    override fun invoke(snapUri: Uri) {
        Logger.v { "screenCaptureCallback" }

        // Showing a DialogFragment after the state is saved fails, so a capture that arrives in
        // that window is dropped.
        if (!videoFeedFragment.isStateSaved) {
            val currentFeedItem =
                videoFeedFragment.adapter?.getItemAt(videoFeedFragment.binding.viewPager.currentItem)
            // The item itself is not read: a null adapter or no item at the current position only
            // suppresses the dialog.
            currentFeedItem?.let {
                ScreenshotDialog.newInstance(snapUri)
                    .show(videoFeedFragment.childFragmentManager, "ScreenshotAlertDialogFragment")
            }
        }
    }
}

internal class SlideUpPromptCallback(
    private val videoFeedFragment: VideoFeedFragment,
) : Function1<Event<Boolean>, Unit> {
    override fun invoke(event: Event<Boolean>) {
        val show = event.contentIfNotHandled
        // Null or false content does nothing.
        if (show != null && show) {
            with(videoFeedFragment.binding) {
                // the hint is shown only while the first item is on screen
                if ((viewPager.currentItem) < 1) {
                    val animFadeIn = AnimationUtils.loadAnimation(
                        rootLayout.context,
                        R.anim.fade_in_auto,
                    )
                    slideUpTv.startAnimation(animFadeIn)
                    slideUpTv.isVisible = true
                }
            }
        }
    }
}
