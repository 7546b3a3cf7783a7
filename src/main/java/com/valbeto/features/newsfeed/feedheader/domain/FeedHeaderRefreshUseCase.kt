/*
 * Builds a FeedHeaderRefreshHandler bound to one category, so callers later pass only the enabled
 * and forced flags.
 */
package com.valbeto.features.newsfeed.feedheader.domain

import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import app.result.Failure
import app.result.Result
import app.result.Success
import tracking.TrackingUtils

class FeedHeaderRefreshUseCase(
    private val autoFeedHeaderRefreshHandler: AutoFeedHeaderRefreshHandler
) {

    operator fun invoke(categoryInfoParcel: CategoryInfoParcel): Result<FeedHeaderRefreshHandler> {
        try {
            // The lambda captures categoryInfoParcel. Each call builds a Param and runs
            // AutoFeedHeaderRefreshHandler with it, so nothing refreshes until shouldRefresh is
            // invoked.
            return Success(
                FeedHeaderRefreshHandler(
                    shouldRefresh = { enabled, force ->
                        autoFeedHeaderRefreshHandler(
                            Param(
                                enabled = enabled,
                                isForced = force,
                                categoryInfoParcel = categoryInfoParcel
                            )
                        )
                    }
                )
            )
        } catch (e: Exception) {
            // Building the wrapper is the only work in the try block. Any exception is logged as
            // news_feed_exception and returned as Failure.
            TrackingUtils.logError(
                "news_feed_exception",
                "FeedHeaderRefreshUseCase invoke $e.message", e
            )
            return Failure(e)
        }
    }
}
