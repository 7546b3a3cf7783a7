/*
 * Exposes, as a stream of results, whether the games section has been visited, by passing straight
 * through to the view-pager host repository; it needs no input.
 */
package com.valbeto.features.newsfeed.feed.domain.games

import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result
import app.core.usecase.FlowUseCase

class GetBhaskarGamesVisitedUseCase(
    private val newsFeedViewPagerHostRepository: NewsFeedViewPagerHostRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<Boolean>>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<Boolean>> {
        // The repository flow is returned as it is, and the dispatcher is only passed to the
        // FlowUseCase base class.
        return newsFeedViewPagerHostRepository.hasVisitedBhaskarGamesAsFlow()
    }
}
