/*
 * Sets the refreshing live data from the end-reached use case: the Boolean carried by Success or
 * Loading, otherwise false.
 */
package app.videofeed4

import app.result.Loading
import app.result.Success

suspend fun setFlagSuspend(viewModel: VideoFeedViewModel) {
    val result = viewModel.endReachedUseCase.invoke(Unit)
    // The casts throw if the data is null or not a Boolean.
    viewModel.m_refreshingLive.value = when (result) {
        is Success -> result.data as Boolean
        is Loading -> result.data as Boolean
        else -> false
    }
}
