/*
 * Maps each update-count result to a floating-button state and posts it, wrapped in an Event, to
 * the view model's blog update LiveData.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.base.Event
import app.result.Result
import app.result.unwrapOrNull
import kotlinx.coroutines.flow.FlowCollector

class BlogUpdateCollector(
    private val viewModel: NewsDetailViewModel,
) : FlowCollector<Result<Int>> {
    override suspend fun emit(value: Result<Int>) {
        // A missing or non-positive update count hides the refresh button.
        val updateCount = value.unwrapOrNull() ?: 0
        viewModel._floatingBlogUpdateLiveData.value =
            Event(
                when {
                    // A count of 3 yields RefreshBlogState(3), while zero or a failed result hides
                    // the button.
                    updateCount > 0 -> FloatingActionButtonState.RefreshBlogState(updateCount)
                    else -> FloatingActionButtonState.HideRefreshBlogState
                },
            )
    }
}
