package com.valbeto.features.newsfeed.feed.ui

import androidx.paging.UpdateFetchedDataResponse
import app.base.Event

internal fun NewsFeedViewModel.updateAutoRefreshData(
    currentUiState: NewsFeedViewModel.NewsFeedUiState,
    updateFetchedDataResponse: UpdateFetchedDataResponse,
) {
    // The first state flag is cleared together with the scroll request
    _newsFeedUiState.value = currentUiState.copy(
        false,
        scrollToTop = Event(true),
    )
    // Analytics receive the item count from the fetch response, which may be zero when nothing new
    // was fetched.
    trackRefreshButtonDataAnalytics(updateFetchedDataResponse.numberOfItems)
}
