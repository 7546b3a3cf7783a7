/*
 * Keeps the UI state's no-internet indicator in step with the repository's network state: Online
 * hides it, and Offline or Disconnect shows it.
 */
package app.bookmark

import app.base.Event

suspend fun collectNetworkState(viewModel: BookmarkViewModel) {
    viewModel.repository.networkState.collect {
        when (it) {
            is NetworkState.Online -> {
                val uiState = viewModel.uiStateEvents
                // uiStateEvents must already hold a value, or !! throws.
                uiState.value = uiState.value!!.copy(noInternetState = Event(NoInternetState.NotVisible))
            }

            is NetworkState.Offline, is NetworkState.Disconnect -> {
                val uiState = viewModel.uiStateEvents
                uiState.value = uiState.value!!.copy(noInternetState = Event(NoInternetState.Visible))
            }
        }
    }
}
