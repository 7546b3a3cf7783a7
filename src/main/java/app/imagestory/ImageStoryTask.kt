/*
 * Runs one of five UI actions on the fragment, chosen by the type given at construction, so that
 * each action can be posted to a handler as a Runnable. Types 0 and 1 set the previous and next
 * button visibility from the fragment's group and image positions. Type 2 pauses: it freezes the
 * current progress bar, hides the overlay and schedules type 3 to log the pause. Any other type
 * restores the overlay and unfreezes the bar.
 */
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
                    if (isAdded) {
                        // Previous is hidden only on the first image of the first group. Example:
                        // initialPosition 0 with currentIndex 0 hides it, while initialPosition 1
                        // always shows it.
                        if (initialPosition == 0) {
                            binding!!.imagePrevious.isVisible = (currentIndex != 0)
                        } else {
                            binding!!.imagePrevious.isVisible = true
                        }
                    }

                }
                1 -> {
                    if (isAdded) {
                        // Next is hidden only in the last group, when on its last image or when
                        // the story has no images. Example: storyCount 5, initialPosition 4, three
                        // images and currentIndex 2 hides it.
                        if (initialPosition == storyCount - 1)
                            binding!!.imageNext.isVisible =
                                viewModel.getStoryCount() > 0 && currentIndex != viewModel.getStoryCount() - 1

                        else binding!!.imageNext.isVisible = true
                    }
                }
                2 -> {
                    if (isAdded) {
                        // The handler is created once and reused for later pauses.
                        if (pauseHandler == null) {
                            pauseHandler = Handler()
                        }
                        // A type 3 task sends the pause event 2000 ms after the pause, unless it
                        // is removed from pauseHandler before then.
                        pauseHandler?.postDelayed(
                            ImageStoryTask(
                                fragment, 3
                            ), 2000
                        )
                        val progressView = binding!!.storiesProgress
                        val current = progressView.currentStoryIndex
                        // A negative index means no bar is current, and getOrNull skips an index
                        // past the last bar.
                        if (current >= 0) {
                            progressView.progressBars.getOrNull(current)?.loaderAnimation?.let { animation ->
                                if (!animation.isFrozen) {
                                    animation.frozenOffset = 0L
                                    animation.isFrozen = true
                                }
                            }
                        }
                        binding!!.groupImageStory.visibility = View.INVISIBLE
                        binding!!.imageNext.visibility = View.INVISIBLE
                        binding!!.imagePrevious.visibility = View.INVISIBLE
                        binding!!.textCaption.visibility = View.INVISIBLE
                        viewModel.imageStoryLiveData.value?.let { imageStory ->
                            val bottomBg = binding!!.viewBottomBg
                            val caption = imageStory.images[currentIndex].caption
                            // The bottom background stays visible only when the current image has
                            // a non-empty caption.
                            bottomBg.isVisible = !caption.isNullOrEmpty()
                        }
                    }
                }
                3 -> {
                    // Unlike the other types, this runs without an isAdded check; Widget ID is
                    // sent as null when widgetId is null.
                    val tracker = viewModel.imageStoryTelemetry
                    tracker.track(
                        "Image Story Paused",
                        mapOf(
                            "Source" to tracker.screenInfo.prev,
                            "Sub Source" to "Image Story Gallery",
                            "Content ID" to imageStoryId.toString(),
                            "Widget ID" to widgetId?.toString()
                        )
                    )
                }
                else -> {
                    // Resuming redraws the image scale, count and caption, then unfreezes the
                    // current bar, which undoes what type 2 hid and froze.
                    if (isAdded) {
                        scaleImageViews()
                        bindStoryCount()
                        binding!!.viewBottomBg.isVisible = true
                        binding!!.groupImageStory.isVisible = true
                        bindCaption()
                        val progressView = binding!!.storiesProgress
                        val current = progressView.currentStoryIndex
                        if (current >= 0) {
                            progressView.progressBars.getOrNull(current)?.loaderAnimation?.let { animation ->
                                animation.isFrozen = false
                            }
                        }
                    }
                }
            }
        }
    }
}
