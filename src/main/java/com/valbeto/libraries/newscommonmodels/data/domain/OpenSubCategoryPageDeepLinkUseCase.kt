/*
 * Builds a sub-category deep link from a feed item's category fields, fixing the position to "-2"
 * and the source to "Feed Section" and reusing the category's English name as the subSource.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.NewsSubCategoryDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult

class OpenSubCategoryPageDeepLinkUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<NewsFeedParsedDataModel, DeepLinkResult>(dispatcher) {

    override suspend fun execute(newsFeedParsedDataModel: NewsFeedParsedDataModel): DeepLinkResult {
        val deepLinkData = NewsSubCategoryDeepLinkData(
            catId = newsFeedParsedDataModel.categoryId.toString(),
            catDisplayName = newsFeedParsedDataModel.categoryDisplayName,
            catEngName = newsFeedParsedDataModel.categoryName,
            position = "-2",
            source = "Feed Section",
            subSource = newsFeedParsedDataModel.categoryName,
        )
        return deepLinkData.toDeepLink()
    }
}
