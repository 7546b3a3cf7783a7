/*
 * Picks the use case by play mode. Any mode other than PLAY sends the whole request to
 * changeVideoStateUseCase, while PLAY passes only the position to playVideoStateUseCase. A Success
 * emits its changed items into the live data scope.
 */
package app.videofeed4

import androidx.lifecycle.LiveDataScope
import app.video.state.VideoStatePageChangeRequest
import videofeed.items.ItemChanged
import logging.LoggerHolder
import app.result.Success
import videofeed.items.PlayMode

internal suspend fun itemChangedLiveDataSuspend(liveDataScope: LiveDataScope<List<ItemChanged>>, request: VideoStatePageChangeRequest, viewModel: VideoFeedViewModel) {
    val result = if (request.videoState != PlayMode.PLAY) viewModel.changeVideoStateUseCase.invoke(request) else viewModel.playVideoStateUseCase.invoke(request.position)
    LoggerHolder.v("getItemChangedLiveData: $result")
    when (result) {
        is Success -> {
            liveDataScope.emit(result.data)
        }

        else -> {
            // Any non-Success result throws IllegalStateException, which ends the live data's
            // coroutine instead of emitting.
            error("Only Result.Success is allowed")
        }
    }
}
