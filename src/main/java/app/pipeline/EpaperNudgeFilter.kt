/*
 * Merges the subscription state into the e-paper feed result. The nudge is pulled from the
 * subscription config, logged, and applied to the feed through the owning use case, whose
 * withNudge builds the new data.
 */
package app.pipeline

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import epaper.data.FeedLoadResult

/**
 * Joins the e-paper list with the subscription status (the role of the merged filter, kind 0):
 * the subscription config's nudge, if any, goes into the list through [EpaperUsecase.withNudge].
 */
class EpaperNudgeFilter(
    private val owner: EpaperUsecase,
) : suspend (Result<FeedLoadResult>, Result<SubscriptionData>) -> Result<FeedLoadResult> {

    override suspend fun invoke(source: Result<FeedLoadResult>, nudgeInfo: Result<SubscriptionData>): Result<FeedLoadResult> {
        // A missing or failed subscription result gives a null nudge, which leaves the feed
        // without a nudge entry.
        val nudgeData = nudgeInfo.unwrapOrNull()?.subscriptionConfigEntity?.nudge
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.log(3, null as Throwable?, "EPAPER : Logic : subscription filter called - Nudge : $nudgeData")
        }
        // Only the results that carry data, Success and CitySelectionIdle, get the nudge, and each
        // keeps its own state type. Failure and Loading are returned as the same object, so a
        // subscription result never hides a feed failure.
        return when (source) {
            is Success -> Success(owner.withNudge(source.data, nudgeData))
            is CitySelectionIdle -> CitySelectionIdle(owner.withNudge(source.data, nudgeData))
            is Failure -> source
            is Loading -> source
        }
    }
}
