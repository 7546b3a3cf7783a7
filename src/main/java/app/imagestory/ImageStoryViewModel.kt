/*
 * Holds the loaded image story in imageStoryLiveData and sends story telemetry. A story arrives
 * either from the one-shot local lookup or from fetchImageStory, which collects a flow and posts
 * each successful result. Results that unwrap to null are skipped, so the live data keeps its last
 * value. The two tracking methods send the same properties under different event names, with the
 * previous screen as the source.
 */
package app.imagestory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagestory2.ImageStory
import app.tracking2.ImageStoryTracker
import kotlinx.coroutines.launch
import app.result.unwrapOrNull
import dalsatix.GetImageStoryFlowUseCase
import dalsatix.GetImageStoryUseCase

class ImageStoryViewModel(
    val getImageStoryLocalDataUseCase: GetImageStoryUseCase,
    private val fetchImageStoryUseCase: GetImageStoryFlowUseCase,
    val imageStoryTelemetry: ImageStoryTracker,
) : ViewModel() {
    /**
     * Values are posted, so fragment code that reads value synchronously sees the new story only
     * after the main thread has delivered the post.
     */
    val imageStoryLiveData = MutableLiveData<ImageStory>()

    /**
     * Returns the same object as imageStoryLiveData, not a copy.
     */
    val storyLiveData get() = imageStoryLiveData


    /**
     * Returns 0 until a story has been posted.
     */
    fun getStoryCount() = imageStoryLiveData.value?.count ?: 0

    fun fetchImageStory(imageStoryId: Long) {
        viewModelScope.launch {
            // Each call launches a new collector that runs until viewModelScope is cancelled, so
            // calling it twice posts every result twice.
            fetchImageStoryUseCase(imageStoryId).collect { result ->
                result.unwrapOrNull()?.let { imageStoryLiveData.postValue(it) }
            }
        }
    }

    fun trackConsumed(
        imageStoryId: Long,
        widgetId: Long?,
        method: String,
    ) {
        // A null widget id is sent as a null property value.
        imageStoryTelemetry.track(
            eventName = "Image Story Consumed",
            props =
                mapOf(
                    "Source" to imageStoryTelemetry.screenInfo.prev,
                    "Sub Source" to "Image Story Gallery",
                    "Content ID" to imageStoryId.toString(),
                    "Widget ID" to widgetId?.toString(),
                    "Method" to method,
                ),
        )
    }

    fun trackNavigated(
        imageStoryId: Long,
        widgetId: Long?,
        sourcePage: String,
    ) {
        // The caller's "Tap" or "Auto" string is sent under the "Method" key.
        imageStoryTelemetry.track(
            eventName = "Image Story Navigated",
            props =
                mapOf(
                    "Source" to imageStoryTelemetry.screenInfo.prev,
                    "Sub Source" to "Image Story Gallery",
                    "Content ID" to imageStoryId.toString(),
                    "Widget ID" to widgetId?.toString(),
                    "Method" to sourcePage,
                ),
        )
    }

}
