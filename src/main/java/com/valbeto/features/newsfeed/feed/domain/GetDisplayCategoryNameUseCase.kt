/*
 * Resolves a category's display name. The parcel's own name comes first, then the name from the
 * feed response, then an empty string.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel

class GetDisplayCategoryNameUseCase(
  private val newsFeedRepository: NewsFeedRepository,
  dispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryInfoParcel, String>(dispatcher) {
  override suspend fun execute(parameters: CategoryInfoParcel): String {
    // The repository is only queried when the parcel's name is null, and an empty but non-null
    // parcel name is returned as is.
    return parameters.categoryDisplayName ?: newsFeedRepository.getCategoryNameFromFeedResponse()
    ?: ""
  }
}
