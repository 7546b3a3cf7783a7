/*
 * Repeatedly asks the repository for new blog entries on a story, waiting a remote-configured
 * interval before the first check and between checks. It emits each repository result downstream,
 * and the dispatcher is handed to the FlowUseCase base class.
 */
package com.valbeto.features.newsfeed.detail.domain

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import app.features2.FeatureResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.remoteconfig.AppConfigKey
import app.result.Failure
import app.result.Result
import com.valbeto.libraries.newscommonmodels.detail.data.BlogItem as Story
import app.core.usecase.FlowUseCase

class CheckBlogUpdatesUseCase(
    private val newsDetailRepository: NewsDetailRepository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<CheckBlogUpdatesUseCase.Params, Result<List<Story>>>(dispatcher) {
    // Polls for new blog entries at the configured interval; errors end the flow with a failure.
    override fun execute(parameters: Params): Flow<Result<List<Story>>> =
        flow {
            // The config value is in seconds, so 30 becomes 30000 ms.
            val refreshIntervalThresHoldInMillis =
                FeatureResolver.get<Long>(AppConfigKey.blogAutoRefreshThresholdInSec) *
                    1000
            delay(refreshIntervalThresHoldInMillis)
            // There is no exit condition, so the loop ends only when collection is cancelled or
            // checkNewBlogUpdates throws.
            while (true) {
                emit(
                    newsDetailRepository.checkNewBlogUpdates(
                        parameters.storyID,
                        parameters.refreshToken,
                        parameters.oldBlogIds,
                    ),
                )
                delay(refreshIntervalThresHoldInMillis)
            }
        }.catch { error ->
            emit(Failure(error))
        }

    /**
     * The loop never updates these values, so every poll sends the same storyID, refreshToken and
     * oldBlogIds.
     */
    data class Params(
        val storyID: Long,
        val refreshToken: String?,
        val oldBlogIds: List<Long>,
    )
}
