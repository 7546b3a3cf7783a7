/*
 * Keeps a StoriesProgressView's bars in step with its listening BaseImageStoryFragment.
 * onStartProgress records which bar runs, and advance, called when a bar finishes, moves both the
 * fragment's image index and the view's bar index one step. The two counters are separate:
 * fragment.currentIndex picks the image, and progressView.currentStoryIndex picks the bar.
 */
package com.valbeto.features.imagestory.storyprogress

import app.imagestory.BaseImageStoryFragment
import app.imagestory.ImageStoryTask

/**
 * The progress callback of bar [index] of a StoriesProgressView (the role of the R8-merged
 * app.media2.MediaBuffer kind 15, built with the bar's index and its view): a bar that starts
 * becomes the current one; a bar that finishes moves the story on to its next image, or back one
 * image while the view is paused for a reverse step.
 */
class StoryProgressCallback(private val index: Int, private val progressView: StoriesProgressView) {

    fun onStartProgress() {
        progressView.currentStoryIndex = index
    }

    /**
     * Both paths clear isPaused, so one pause causes at most one backward step.
     */
    fun advance() {
        val isPause = progressView.isPaused
        val progressBars = progressView.progressBars
        // A paused view steps back one story instead of forward; isPaused is cleared before
        // returning.
        if (isPause) {
            progressView.storiesListener?.also {
                // The listener must be a BaseImageStoryFragment; any other type makes this cast
                // throw.
                val fragment = it as BaseImageStoryFragment
                val previousPosition = fragment.currentIndex - 1
                // At the first image there is nothing earlier, so the fragment's showPrevious
                // handles it instead of a load.
                if (previousPosition < 0) {
                    fragment.showPrevious()
                } else {
                    fragment.currentIndex = previousPosition
                    fragment.viewModel.imageStoryLiveData.value?.images?.get(fragment.currentIndex)?.imageUrl?.let { url ->
                        fragment.loadImage(url)
                    }
                }
                updateArrows(fragment)
            }
            // the next condition is for not calling reverse progress
            // on first story when it is already started.
            val currentIndex = progressView.currentStoryIndex
            // On the first story there is no previous bar, so the current bar is restarted rather
            // than reversed.
            if (currentIndex > 0) {
                // Example with three bars, at bar 2: bar 1 is hidden, and so is bar 2 since it is
                // the last; the index becomes 1 and bar 1 restarts.
                progressBars[currentIndex - 1].hide()
                // When leaving the last bar, it is hidden as well so it does not stay shown as
                // complete.
                if (progressView.currentStoryIndex == progressBars.size - 1) progressBars[progressView.currentStoryIndex].hide()
                progressView.currentStoryIndex -= 1
                progressBars[progressView.currentStoryIndex].start()
            } else {
                progressBars[currentIndex].start()
            }
            progressView.isPaused = false
            return
        }
        val nextIndex = progressView.currentStoryIndex + 1
        // Only starts the next bar when one exists; otherwise the whole view is marked complete
        // and the listener is told the end was reached.
        if (nextIndex <= progressBars.size - 1) {
            progressView.storiesListener?.also {
                val fragment = it as BaseImageStoryFragment
                // Reports the end instead of moving past the last story in the model.
                if (fragment.currentIndex + 1 > fragment.viewModel.getStoryCount() - 1) {
                    fragment.showNext()
                } else {
                    fragment.currentIndex++
                    fragment.viewModel.imageStoryLiveData.value?.images?.get(fragment.currentIndex)?.imageUrl?.let { url ->
                        fragment.loadImage(url)
                    }
                }
                updateArrows(fragment)
            }
            // Example with three bars, at bar 0: nextIndex is 1 and bar 1 starts; at bar 2,
            // nextIndex is 3 and the else branch runs.
            progressBars[nextIndex].start()
        } else {
            // it also have to complete currently playing story view
            progressView.setComplete(true)
            progressView.storiesListener?.also {
                (it as BaseImageStoryFragment).showNext()
            }
        }
        progressView.isPaused = false
    }

    /** Shows or hides the previous and next arrows for the image now shown. */
    private fun updateArrows(fragment: BaseImageStoryFragment) {
        // Calls run directly, so both tasks finish before advance goes on.
        ImageStoryTask(fragment, 0).run()
        ImageStoryTask(fragment, 1).run()
    }
}
