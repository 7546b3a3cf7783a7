/*
 * Handles taps on an image story screen, choosing the action by an integer kind fixed when the
 * listener is built. Kind 0 steps back, 1 steps forward, 2 opens the article, 3 shows a one-item
 * share popup, and any other value records a "Back Button" consumption and navigates up. Both step
 * branches first clear the fragment's timer handler. At the ends of the story list they hand the
 * move to the fragment; otherwise they drive the progress bar directly by cancelling the current
 * LoaderView animation and calling its callback's advance. After either outcome they set
 * isUserNavigating.
 */
package app.imagestory

import android.view.View
import android.view.animation.Animation
import androidx.navigation.fragment.findNavController
import app.animation.LoaderView
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import com.valbeto.features.imagestory.R

/**
 * One instance is bound to each control, and kind alone decides which branch of onClick runs.
 */
class StoryClickListener(
    private val fragment: BaseImageStoryFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // A null token removes every queued runnable and message, so a pending automatic
                // advance cannot fire on top of this manual step.
                fragment.timerHandler?.removeCallbacksAndMessages(null)
                // At the first story there is nothing earlier in this list: currentIndex 0 gives
                // -1 < 0, so the fragment's showPrevious handles the move.
                if (fragment.currentIndex - 1 < 0) {
                    fragment.showPrevious()
                } else {
                    val storyPreview = fragment.binding!!.storiesProgress
                    val currentStoryIndex = storyPreview.currentStoryIndex
                    // An out-of-range currentStoryIndex, such as -1, skips the progress-bar work
                    // instead of throwing from the list lookup.
                    if (currentStoryIndex >= 0 && currentStoryIndex < storyPreview.progressBars.size) {
                        val loaderView: LoaderView = storyPreview.progressBars.get(storyPreview.currentStoryIndex)
                        storyPreview.isPaused = true
                        val animation: Animation? = loaderView.loaderAnimation
                        if (animation != null) {
                            // The listener is cleared before cancel so the cancellation does not
                            // reach it, and the only advance is the explicit callback call below.
                            animation.setAnimationListener(null)
                        }
                        val animation2: Animation? = loaderView.loaderAnimation
                        if (animation2 != null) {
                            animation2.cancel()
                        }
                        val callback = loaderView.callback
                        if (callback != null) {
                            callback.advance()
                        }
                    }
                }
                fragment.isUserNavigating = true
            }
            1 -> {
                fragment.timerHandler?.removeCallbacksAndMessages(null)
                // With 5 stories the last index is 4, and 4 + 1 > 4 sends the tap to showNext
                // instead of the progress bar.
                if (fragment.currentIndex + 1 > fragment.viewModel.getStoryCount() - 1) {
                    fragment.showNext()
                } else {
                    val storyPreview2 = fragment.binding!!.storiesProgress
                    val currentStoryIndex2 = storyPreview2.currentStoryIndex
                    if (currentStoryIndex2 >= 0 && currentStoryIndex2 < storyPreview2.progressBars.size) {
                        val loaderView2: LoaderView = storyPreview2.progressBars.get(currentStoryIndex2)
                        storyPreview2.isPaused = false
                        val animation3: Animation? = loaderView2.loaderAnimation
                        if (animation3 != null) {
                            animation3.setAnimationListener(null)
                        }
                        val animation4: Animation? = loaderView2.loaderAnimation
                        if (animation4 != null) {
                            animation4.cancel()
                        }
                        val callback2 = loaderView2.callback
                        if (callback2 != null) {
                            callback2.advance()
                        }
                        // The same segment's colorView loses any running animation and is made
                        // visible, since 0 is View.VISIBLE.
                        val colorView = loaderView2.colorView
                        if (colorView != null) {
                            colorView.clearAnimation()
                        }
                        if (colorView != null) {
                            colorView.setVisibility(0)
                        }
                    }
                }
                fragment.isUserNavigating = true
            }
            2 -> {
                fragment.openArticle(true)
            }
            3 -> {
                // The popup holds a single share entry with item id 2, and the lambda acts only on
                // that id.
                PopupMenuHelper.showPopup(
                    v!!,
                    listOf(
                        PopupMenuItem(
                            2,
                            R.drawable.ic_share_new,
                            fragment.getString(R.string.share)
                        )
                    )
                ) { _, menuItem ->
                    // Item id 2 is the share entry built above, so any other menu item is ignored
                    // (the role of the R8-merged SwitchedCallback kind 0).
                    if (menuItem.itemId == 2) fragment.openArticle(false)
                }
            }
            else -> {
                // The tap is recorded with the story and widget ids before the navigation stack is
                // popped.
                fragment.viewModel.trackConsumed(fragment.imageStoryId, fragment.widgetId, "Back Button")
                fragment.findNavController().navigateUp()
            }
        }
    }
}
