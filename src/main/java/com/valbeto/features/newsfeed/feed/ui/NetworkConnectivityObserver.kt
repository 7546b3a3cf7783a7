/*
 * Waits three seconds, then asks the view model for an auto refresh each time a connected state
 * settles.
 */
package com.valbeto.features.newsfeed.feed.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import timber.log.Timber

internal suspend fun BaseNewsFeedFragment.observeNetworkConnectivity(){
    delay(3000)
    // False values are dropped, and debounce passes a true only after 2000 ms without another.
    newsFeedViewModel.isConnected.filter { it }.debounce(2000)
        .collectLatest { status ->
            Timber.d("NFR :: NetworkX : status $status")
            if (status) newsFeedViewModel.enableAutoRefresh(true, true)
        }
}
