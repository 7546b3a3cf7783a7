/*
 * Turns a feed item's category into a deep link. execute copies the parsed model's category id,
 * display name and name, the item's position as a string, the current screen from ScreenInfo and
 * the sub-source into NewsCategoryDeepLinkData, then converts that with toDeepLink.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult
import app.screen3.ScreenInfo
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

class CategoryDeepLinkUseCase(
    dispatcher: CoroutineDispatcher,
    private val screenInfo: ScreenInfo,
) : SuspendUseCase<CategoryDeepLinkUseCase.Parameter, DeepLinkResult>(dispatcher) {
    data class Parameter(
        val position: Int,
        val newsFeedParsedDataModel: NewsFeedParsedDataModel,
        val subSource: String?,
    )

    override suspend fun execute(parameter: Parameter): DeepLinkResult {
        val it = parameter.newsFeedParsedDataModel
        /**
         * requireNotNull throws IllegalArgumentException when the model has no categoryId, so
         * callers must pass only items that carry one. Position 3 becomes the string "3".
         */
        return NewsCategoryDeepLinkData(
                requireNotNull(it.categoryId),
                it.categoryDisplayName,
                it.categoryName,
                parameter.position.toString(),
                screenInfo.current,
                parameter.subSource,
            ).toDeepLink()
    }
}
