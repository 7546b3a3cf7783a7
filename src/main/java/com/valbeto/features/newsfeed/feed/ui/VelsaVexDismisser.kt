package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import kotlinx.coroutines.delay

/**
 * VelsaVexDismisser: Handles dismissal of a generic card after a delay, including use case and tracking.
 */
class VelsaVexDismisser(
    private val timeDelayInMillis: Long,
    private val viewModel: NewsFeedViewModel,
    private val velsaVexFeedItem: VelsaVexFeedItem,
    private val title: String,
    private val position: Int,
) {

    suspend fun dismiss() {
        // If the coroutine is cancelled during this delay, neither the dismissal nor the tracking
        // happens.
        delay(timeDelayInMillis)
        viewModel.genericFeedCardDismissUseCase(velsaVexFeedItem)

        // Tracking runs only after the dismiss use case returns, and is skipped if that call
        // throws.
        viewModel.newsFeedTelemetry.trackFeedVelsaVexDismissed(
            velsaVexFeedItem.data.trackingEvent,
            title,
            position
        )
    }
}
