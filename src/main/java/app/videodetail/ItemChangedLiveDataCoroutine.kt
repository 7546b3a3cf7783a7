package app.videodetail

import androidx.lifecycle.LiveDataScope
import app.data.Result
import app.video.state.VideoStatePageChangeRequest
import timber.log.Timber
import videofeed.items.PlayMode

class ItemChangedLiveDataCoroutine(
    private val request: VideoStatePageChangeRequest,
    private val viewModel: VideoDetailViewModel
) {
    
    suspend operator fun invoke(liveData: LiveDataScope<Any>) {
        // PLAY needs only the position; every other mode passes the whole request.
        val result = when (request.videoState) {
            PlayMode.PLAY -> viewModel.playVideoStateUseCase.invoke(request.position)
            else -> viewModel.changeVideoStateUseCase.invoke(request)
        }
        Timber.v("getItemChangedLiveData: $result")
        // A failure throws inside the LiveData builder instead of emitting, so observers never see
        // error results.
        if (result !is Result.Success) {
            error("Only Result.Success is allowed")
        }
        liveData.emit(result.value)
    }
}
