/*
 * Asks the repository to reshuffle the news feed on the dispatcher passed to the SuspendUseCase
 * base. It takes no input and returns nothing.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository

class ShuffleNewsFeedUseCase(
    private val newsFeedRepository: NewsFeedRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher)  {
    override suspend fun execute(params: Unit) {
      return  newsFeedRepository.shuffleNewsFeed()
    }
}
