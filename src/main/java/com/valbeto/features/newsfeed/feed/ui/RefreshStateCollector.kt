package com.valbeto.features.newsfeed.feed.ui

import androidx.paging.RefreshDataState
import androidx.paging.RefreshEventData
import app.base.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * RefreshStateCollector: Collects refresh events from Flow<RefreshEventData>
 * and maps to UI state updates.
 */
class RefreshStateCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<RefreshEventData> {

    override suspend fun emit(value: RefreshEventData) {
        // Handle refresh event and update UI state
        val refreshDataState = value.refreshDataState
        // A Loading state is neither Pending nor Loaded, so it yields isLoading false and
        // refreshed false.
        val isLoading = refreshDataState == RefreshDataState.Pending
        val refreshed = refreshDataState == RefreshDataState.Loaded

        // Requires _newsFeedUiState to already hold a value. A null throws here, before any
        // refresh handling runs.
        viewModel._newsFeedUiState.value = viewModel._newsFeedUiState.value!!.copy(
            isLoading = isLoading,
            refreshed = Event(refreshed)
        )

        // Trending topics refresh only on Loading, after the UI state has been updated.
        if (refreshDataState is RefreshDataState.Loading) {
            viewModel.refreshTrendingTopics()
        }
    }
}
