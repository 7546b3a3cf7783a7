/*
 * Decides whether tapping a feed item's category should open that category or only show a
 * snackbar. It compares the item's categoryId with the id of the category already on screen.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

class CheckCategoryAlreadyOpenedUseCase(
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<CheckCategoryAlreadyOpenedUseCase.Parameter, CategoryOpenType>(dispatcher) {
    data class Parameter(
        val currentCatId: String,
        val newsFeedParsedDataModel: NewsFeedParsedDataModel,
    )

    override suspend fun execute(parameter: Parameter): CategoryOpenType {
        val newsFeedParsedDataModel = parameter.newsFeedParsedDataModel
        /**
         * requireNotNull throws when categoryId is null. A match with no display name still falls
         * back to OpenCategory, so a snackbar appears only when there is text for it.
         */
        if (requireNotNull(newsFeedParsedDataModel.categoryId) == parameter.currentCatId) {
            return newsFeedParsedDataModel.categoryDisplayName?.let {
                CategoryOpenType.ShowSnackbar(it)
            } ?: CategoryOpenType.OpenCategory
        } else {
            return CategoryOpenType.OpenCategory
        }
    }
}
