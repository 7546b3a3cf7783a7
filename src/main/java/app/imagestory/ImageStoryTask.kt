package app.imagestory

import android.os.Handler
import android.view.View
import androidx.core.view.isVisible

/**
 * type 0: shows or hides the previous button, 1: shows or hides the next button,
 * 2: pauses the story, 3: sends the pause event, any other type: resumes the story.
 */
class ImageStoryTask(
    private val fragment: BaseImageStoryFragment,
    private val type: Int
) : Runnable {

    override fun run() {
        fragment.apply {
            when (type) {
                0 -> {
                    // isAdded guards every view access, since these tasks run from a Handler and
                    // may fire after the fragment is detached.
                    if (isAdded) {
                        if (initialPosition == 0) {
                            // On the first story page there is nothing before image 0, so the
                            // previous button is hidden there.
                            binded!!.ivLeftArrow.isVisible = (currentIndex != 0)
                        } else {
                            binded!!.ivLeftArrow.isVisible = true
                        }
                    }

                }
                1 -> {
                    if (isAdded) {
                        // On the last story page the next button hides on the last image; with
                        // zero images it stays hidden.
                        if (initialPosition == storyCount - 1)
                            binded!!.ivRightArrow.isVisible =
                                viewModel.imageCount() > 0 && currentIndex != viewModel.imageCount() - 1

                        else binded!!.ivRightArrow.isVisible = true
                    }
                }
                2 -> {
                    if (isAdded) {
                        if (pauseHandler == null) {
                            pauseHandler = Handler()
                        }
                        // The pause event is tracked only after a 2000 ms delay, so a brief press
                        // that is cancelled in time sends nothing.
                        pauseHandler?.postDelayed(
                            ImageStoryTask(
                                fragment, 3
                            ), 2000
                        )
                        val progressView = binded!!.storiesProgressView
                        val current = progressView.current
                        // A current index below 0 means no bar is active yet, so there is no
                        // animation to pause.
                        if (current >= 0) {
                            progressView.progressBars.getOrNull(current)?.scaleAnimation?.let { animation ->
                                if (!animation.paused) {
                                    // Only an animation still running is marked paused, so
                                    // repeated pause tasks do not reset its paused state again.
                                    animation.elapsedAtPause = 0L
                                    animation.paused = true
                                }
                            }
                        }
                        // INVISIBLE rather than GONE keeps the layout fixed so nothing jumps while
                        // the story is held.
                        binded!!.groupImageStory.visibility = View.INVISIBLE
                        binded!!.ivRightArrow.visibility = View.INVISIBLE
                        binded!!.ivLeftArrow.visibility = View.INVISIBLE
                        binded!!.tvCaption.visibility = View.INVISIBLE
                        viewModel.imageStoryLiveData.value?.let { imageStory ->
                            val bottomBg = binded!!.viewBottomBg
                            val caption = imageStory.images[currentIndex].caption
                            // The bottom background stays only when the current image has a
                            // caption to sit behind.
                            bottomBg.isVisible = !caption.isNullOrEmpty()
                        }
                    }
                }
                // Type 3 skips the isAdded check, as it reads no views.
                3 -> {
                    val tracker = viewModel.tracker
                    tracker.trackEvent(
                        "Image Story Paused",
                        mapOf(
                            "Source" to tracker.screenInfo.source,
                            "Sub Source" to "Image Story Gallery",
                            "Content ID" to imageStoryId.toString(),
                            "Widget ID" to widgetId?.toString()
                        )
                    )
                }
                else -> {
                    if (isAdded) {
                        scaleImageViews()
                        bindStoryCount()
                        binded!!.viewBottomBg.isVisible = true
                        binded!!.groupImageStory.isVisible = true
                        bindCaption()
                        val progressView = binded!!.storiesProgressView
                        val current = progressView.current
                        // Resuming clears the paused flag of the same bar that the pause task set.
                        if (current >= 0) {
                            progressView.progressBars.getOrNull(current)?.scaleAnimation?.let { animation ->
                                animation.paused = false
                            }
                        }
                    }
                }
            }
        }
    }
}
