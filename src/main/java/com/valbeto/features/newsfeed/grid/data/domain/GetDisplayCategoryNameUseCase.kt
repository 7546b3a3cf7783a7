/*
 * Resolves the title shown for the category grid.
 */
package com.valbeto.features.newsfeed.grid.data.domain

import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.model3.SourcedEntity
import app.core.usecase.SuspendUseCase

class GetDisplayCategoryNameUseCase(
  private val categoryGridRepository: SubCatStoriesByCategoryRepository,
  dispatcher: CoroutineDispatcher,
) : SuspendUseCase<SourcedEntity, String>(dispatcher) {

  override suspend fun execute(input: SourcedEntity): String {
    // A non-null deep-link title wins, even if it is empty; the repository is asked for the feed
    // response's name only when the title is null, and a null from there becomes an empty string.
    return input.title ?: categoryGridRepository.getCategoryNameFromFeedResponse().orEmpty()
  }
}
