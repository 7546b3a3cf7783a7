/*
 * When the refresh succeeded, sets isFirstLoad to true, and in every case hides the update button
 * by assigning a copy of the current player state.
 */
package app.videofeed4

import androidx.paging.UpdateFetchedDataResponse

internal suspend fun updateFetchedDataSuspend(updateFetchedDataResponse: UpdateFetchedDataResponse, viewModel: VideoFeedViewModel) {
    if (updateFetchedDataResponse.isRefreshSuccessfully) {
        viewModel.isFirstLoad = true
    }
    viewModel.playerStateLive.apply {
        // Throws if the player state live data has no value yet.
        val state = value!!
        viewModel.playerStateLive.value = state.copy(showUpdateButton = false)
    }
}
