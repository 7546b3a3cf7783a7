/*
 * Binds the grid's story-fetch use case to the sub-category repository; all fetching comes from
 * BaseStoriesFetchUseCase, which gets the dispatcher and repository unchanged.
 */
package com.valbeto.features.newsfeed.grid.data.domain

import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository
import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase
import kotlinx.coroutines.CoroutineDispatcher

class FetchSubCategoriesStoriesUseCase(
  coroutineDispatcher: CoroutineDispatcher,
  categoryGridRepository: SubCatStoriesByCategoryRepository,
) : BaseStoriesFetchUseCase(coroutineDispatcher, categoryGridRepository)
