/*
 * Watches the sub-category metadata for a category id and wraps each emission in a Result, so a
 * null value reaches collectors as a Failure and never as null.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.core.usecase.FlowUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import app.result.BottomSheetNotFoundException
import app.result.Failure
import app.result.Result
import app.result.Success

class GetSubCategoryMetaUseCase(
  coroutineDispatcher: CoroutineDispatcher,
  private val newsFeedRepository: NewsFeedRepository
) : FlowUseCase<Long, Result<SubCategoryMeta>>(
  coroutineDispatcher
) {
  override fun execute(parameters: Long): Flow<Result<SubCategoryMeta>> {
    val catId = parameters
    // The mapping runs on each emission, so a non-null value after a null one yields Success
    // again. For catId 42 with no metadata, the failure message reads "No sub category meta found
    // for catId : 42".
    return newsFeedRepository.getSubCategoryMetadata(catId).map {
      it?.let { subCategoryMeta ->
        Success(subCategoryMeta)
      } ?: Failure(BottomSheetNotFoundException("No sub category meta found for catId : $catId"))
    }
  }
}
