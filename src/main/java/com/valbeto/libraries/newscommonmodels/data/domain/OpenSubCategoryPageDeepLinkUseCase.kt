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
        // A null categoryId becomes the text "null" through toString.
        val deepLinkData = NewsSubCategoryDeepLinkData(
            categoryId = newsFeedParsedDataModel.categoryId.toString(),
            categoryImg = newsFeedParsedDataModel.categoryDisplayName,
            categoryName = newsFeedParsedDataModel.categoryName,
            utmSource = "-2",
            utmMedium = "Feed Section",
            utmCampaign = newsFeedParsedDataModel.categoryName,
        )
        return deepLinkData.toDeepLink()
    }
}
