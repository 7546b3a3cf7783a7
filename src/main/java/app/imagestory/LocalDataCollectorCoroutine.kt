package app.imagestory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.result.unwrapOrNull

/**
 * Loads the locally stored story for [imageStoryId] and posts it to the
 * story live data when the result holds a value.
 */
fun ImageStoryViewModel.LocalDataCollectorCoroutine(imageStoryId: Long) {
    // A failed or empty result posts nothing, so the live data keeps its last value.
    viewModelScope.launch {
        getImageStoryLocalDataUseCase(imageStoryId)
            .unwrapOrNull()
            ?.let { imageStoryLiveData.postValue(it) }
    }
}
