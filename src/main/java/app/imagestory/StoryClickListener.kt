package app.imagestory

import android.view.View
import android.view.animation.Animation
import androidx.navigation.fragment.findNavController
import app.animation.LoaderView
import app.media2.MediaBuffer
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import com.valbeto.features.imagestory.R
import com.valbeto.features.imagestory.storyprogress.StoriesProgressView
import util.CommonUtils

/**
 * Handles taps on the story screen; kind picks previous, next, open article, share menu or close.
 */
class StoryClickListener(
    private val fragment: BaseImageStoryFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Pending auto-advance callbacks are dropped first so the timer cannot move the
                // story after a manual tap.
                fragment.timerHandler?.removeCallbacksAndMessages(null)
                // At the first story item there is nothing earlier in this story, so the fragment
                // moves to the previous story.
                if (fragment.currentIndex - 1 < 0) {
                    fragment.showPrevious()
                } else {
                    val storyPreview = fragment.binding!!.storyPreview as StoriesProgressView
                    val currentStoryIndex = storyPreview.currentStoryIndex
                    // The bar index is checked against the bar list so a stale index cannot read
                    // out of range.
                    if (currentStoryIndex >= 0 && currentStoryIndex < storyPreview.progressBars.size) {
                        val loaderView: LoaderView = storyPreview.progressBars.get(storyPreview.currentStoryIndex)
                        // Pausing before cancelling keeps the cancelled animation from driving the
                        // normal advance.
                        storyPreview.isPaused = true
                        val animation: Animation? = loaderView.progressAnimation
                        if (animation != null) {
                            // The listener is removed before cancel so cancelling does not fire
                            // its end callback.
                            animation.setAnimationListener(null)
                        }
                        val animation2: Animation? = loaderView.progressAnimation
                        if (animation2 != null) {
                            animation2.cancel()
                        }
                        val callback = loaderView.callback
                        if (callback != null) {
                            (callback as MediaBuffer).advance()
                        }
                    }
                }
                // Marks the move as user-driven rather than timer-driven.
                fragment.userNavigating = true
            }
            1 -> {
                fragment.timerHandler?.removeCallbacksAndMessages(null)
                // Past the last item of this story, the fragment moves to the next story instead.
                if (fragment.currentIndex + 1 > fragment.getViewModel().storyCount() - 1) {
                    fragment.showNext()
                } else {
                    val storyPreview2 = fragment.binding!!.storyPreview as StoriesProgressView
                    val currentStoryIndex2 = storyPreview2.currentStoryIndex
                    if (currentStoryIndex2 >= 0 && currentStoryIndex2 < storyPreview2.progressBars.size) {
                        val loaderView2: LoaderView = storyPreview2.progressBars.get(currentStoryIndex2)
                        storyPreview2.isPaused = false
                        val animation3: Animation? = loaderView2.progressAnimation
                        if (animation3 != null) {
                            animation3.setAnimationListener(null)
                        }
                        val animation4: Animation? = loaderView2.progressAnimation
                        if (animation4 != null) {
                            animation4.cancel()
                        }
                        val callback2 = loaderView2.callback
                        if (callback2 != null) {
                            (callback2 as MediaBuffer).advance()
                        }
                        val colorView = loaderView2.colorView
                        if (colorView != null) {
                            // The bar's fill is shown fully at once, so the skipped item appears
                            // complete.
                            colorView.clearAnimation()
                        }
                        if (colorView != null) {
                            colorView.setVisibility(0)
                        }
                    }
                }
                fragment.userNavigating = true
            }
            2 -> {
                fragment.openArticle(true)
            }
            3 -> {
                PopupMenuHelper.showPopup(
                    v!!,
                    CommonUtils.singletonListOf(
                        PopupMenuItem(
                            2,
                            R.drawable.ic_share_new,
                            fragment.getString(R.string.share)
                        )
                    ),
                    SwitchedCallback(fragment, 0)
                )
            }
            else -> {
                // The close is tracked before navigating up so the event is recorded with this
                // story's ids.
                fragment.getViewModel().trackClose(fragment.imageStoryId, fragment.widgetId, "Back Button")
                fragment.findNavController().navigateUp()
            }
        }
    }
}
