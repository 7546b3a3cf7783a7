/*
 * Acts as a callback that takes one untyped value and switches on the type given at construction.
 * A non-zero type takes a new ImageStory, resets the fragment's index, cache map and progress
 * bars, and loads image 0. Type 0 takes an image load Result; on success it records the image as
 * cached and drives the progress bars.
 */
package app.imagestory

import android.view.View
import app.config.RemoteConfig
import app.config.keys.RemoteConfigKeys
import app.result.Result
import app.result.Success
import app.imagestory2.ImageStory

/**
 * type 0: handles the result of loading the current image,
 * any other type: binds a newly loaded image story.
 */
class ImageStoryObserver(
    private val fragment: BaseImageStoryFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        fragment.apply {
            when (type) {
                0 -> {
                    // Throws ClassCastException if a type 0 observer receives anything other than
                    // an image load Result.
                    val result = value as Result<*>
                    if (result is Success) {
                        binding!!.imageLoading.visibility = View.GONE
                        // Marks the image at currentIndex as loaded, so the resume check below
                        // reads true for this index.
                        cacheMap[currentIndex] = true
                        // Bars are driven only when initialPosition equals progressIndex;
                        // otherwise the image shows without touching the progress view.
                        if (initialPosition == progressIndex) {
                            val canResume = cacheMap[currentIndex] ?: false
                            if (canResume) {
                                // Fills the bars before the current story and starts the current one
                                val index = currentIndex
                                val progressBars = binding!!.storiesProgress.progressBars
                                if (progressBars.size != 0) {
                                    // Example: currentIndex 2 resets bars 0 and 1, then starts bar
                                    // 2. The size check skips this when the progress view holds no
                                    // bars.
                                    for (i in 0 until index) {
                                        progressBars[i].reset()
                                    }
                                    progressBars[index].start()
                                }
                            }
                        }
                    } else {
                        // Any result that is not a Success keeps the loading spinner shown over
                        // the image.
                        binding!!.imageLoading.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // A null value is ignored, which leaves the current story and progress state
                    // untouched.
                    val imageStory = value as ImageStory?
                    if (imageStory != null) {
                        currentIndex = 0
                        cacheMap.clear()
                        val progressView = binding!!.storiesProgress
                        progressView.reset()
                        progressView.setStoriesCount(imageStory.count)
                        // The auto timer config value must be a Number, or the cast throws; it is
                        // converted to a Long duration.
                        progressView.setStoryDuration(
                            (RemoteConfig.get(RemoteConfigKeys.imageStoryAutoTimer) as Number).toLong()
                        )
                        // The fragment receives the progress view's story events.
                        progressView.storiesListener = fragment
                        loadImage(imageStory.images[currentIndex].imageUrl)
                    }
                }
            }
        }
    }

}
