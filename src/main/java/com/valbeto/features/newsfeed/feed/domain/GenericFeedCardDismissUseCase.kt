/*
 * Dismisses one generic feed card by handing the given feed item to the news feed repository's
 * dismiss handler.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem

class GenericFeedCardDismissUseCase(
  private val newsFeedRepository: NewsFeedRepository,
  dispatcher: CoroutineDispatcher
) : SuspendUseCase<VelsaVexFeedItem, Unit>
  (
  dispatcher
) {
  /**
   * Nothing is caught here, so an exception from the repository call leaves execute unchanged.
   */
  override suspend fun execute(parameters: VelsaVexFeedItem) {
    newsFeedRepository.onDismissVelsaVexFeedItem(parameters)
  }
}
