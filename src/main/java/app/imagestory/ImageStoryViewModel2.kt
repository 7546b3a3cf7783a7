/*
 * Loads an image story widget's stories and exposes them as LiveData. fetchImageStory calls the
 * DalsaTix use case with the widget and selected story ids and collects the resulting flow. Each
 * result goes to handleImageStoryResult, which posts the data and reports the outcome to the
 * tracker.
 */
package app.imagestory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dalsatix.GetDalsaTixByParamsUseCase
import app.tracking2.ImageStoryTracker

class ImageStoryViewModel2
constructor(
    private val fetchImageStoryWidgetDataUseCase:
    GetDalsaTixByParamsUseCase,
    val imageStoryTelemetry:
    ImageStoryTracker
) : ViewModel() {

    private val mutableImageStoryData =
        MutableLiveData<ImageStoryData?>()

    val imageStoryData: LiveData<ImageStoryData?>
        get() = mutableImageStoryData

    // Suspends until the flow completes, and handles every emission in turn, posting each one.
    suspend fun fetchImageStory(
        widgetId: Long,
        storyId: Long
    ) {

        val flow =
            fetchImageStoryWidgetDataUseCase(
                GetDalsaTixByParamsUseCase.Params(
                    widgetId = widgetId,
                    selectedStoryId = storyId
                )
            )

        flow.collect { result ->
            handleImageStoryResult(result)
        }
    }

    private fun handleImageStoryResult(
        result: ResultX<ImageStoryData>
    ) {

        when (result.status) {

            Status.SUCCESS -> {

                val data = result.data

                // postValue may be called from any thread. A null result or an empty story list is
                // still posted, and it is reported as loaded without stories.
                mutableImageStoryData.postValue(data)

                if (data != null &&
                    data.imageStoryWidgetData.isNotEmpty()
                ) {

                    imageStoryTelemetry
                        .onTelemetryConsentLoaded(
                            isImageStoryLoadedWithStories = true
                        )

                } else {

                    imageStoryTelemetry
                        .onTelemetryConsentLoaded(
                            isImageStoryLoadedWithStories = false
                        )
                }
            }

            Status.ERROR -> {

                // An error posts whatever data came with it, which may be null, and logs the
                // message, or an empty string when the result has none.
                mutableImageStoryData.postValue(
                    result.data
                )

                val message =
                    result.message ?: ""

                imageStoryTelemetry
                    .logImageStoryInitializationError(
                        message
                    )
            }

            else -> Unit
        }
    }
}
