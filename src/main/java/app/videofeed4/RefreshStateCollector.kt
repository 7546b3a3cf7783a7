/*
 * Copies each auto-refresh state into the view model. Error clears isFirstLoad and Loaded sets it.
 * The update button is shown only while the state is Pending.
 */
package app.videofeed4

import androidx.paging.RefreshDataState
import androidx.paging.RefreshEventData
import logging.LoggerHolder
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshStateCollector(val viewModel: VideoFeedViewModel): FlowCollector<RefreshEventData> {
    override suspend fun emit(value: RefreshEventData) {
        LoggerHolder.d { "VIDEO : videoFeedViewModel : viewModelScope autoRefreshState $value" }
        val showLoader = value.refreshDataState == RefreshDataState.Pending
        when (value.refreshDataState) {
            is RefreshDataState.Error -> viewModel.isFirstLoad = false
            is RefreshDataState.Loaded -> viewModel.isFirstLoad = true
            is RefreshDataState.Loading -> {}
            RefreshDataState.NoUpdate -> {}
            RefreshDataState.Pending -> {}
        }
        // playerStateLive must already hold a value, or this line throws; only showUpdateButton
        // changes in the copy.
        viewModel.playerStateLive.value = viewModel.playerStateLive.value!!.copy(showUpdateButton = showLoader)
    }
}
