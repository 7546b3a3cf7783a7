/*
 * Stores the games-visited flag as a one-shot suspending call, through the same repository whose
 * flow the companion read use case observes.
 */
package com.valbeto.features.newsfeed.feed.domain.games

import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase

class MarkBhaskarGamesVisitedUseCase(
    private val newsFeedViewPagerHostRepository: NewsFeedViewPagerHostRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: Boolean) {
        // The Boolean is forwarded unchanged, so passing false stores false rather than being
        // skipped.
        newsFeedViewPagerHostRepository.markVisitedBhaskarGames(parameters)
    }
}
