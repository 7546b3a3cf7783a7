/*
 * Runs a video state change for one pager position and emits the resulting changed items into a
 * LiveData builder scope.
 */
package app.videodetail

import androidx.lifecycle.LiveDataScope
import app.result.Success
import videofeed.items.ItemChanged
import app.video.state.VideoStatePageChangeRequest
import timber.log.Timber
import videofeed.items.PlayMode

internal class ItemChangedLiveDataCoroutine(
    private val request: VideoStatePageChangeRequest,
    private val viewModel: VideoDetailViewModel
) {
    
    suspend operator fun invoke(liveData: LiveDataScope<List<ItemChanged>>) {
        val result = when (request.videoState) {
            // PLAY needs only the position; every other mode passes the whole request.
            PlayMode.PLAY -> viewModel.playVideoStateUseCase.invoke(request.position)
            else -> viewModel.changeVideoStateUseCase.invoke(request)
        }
        Timber.v("getItemChangedLiveData: $result")
        // A non-success result throws IllegalStateException, so nothing is emitted.
        if (result !is Success) {
            error("Only Result.Success is allowed")
        }
        liveData.emit(result.value)
    }
}
