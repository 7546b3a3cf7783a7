/*
 * Opens a news article's detail screen from the feed. It chooses a sub-source label and calls the
 * open-news-detail use case with the item, its position, the current screen and the template id.
 * On success it publishes the returned deep link as an Event on the navigation LiveData.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.base.Event
import app.registry3.DeepLinkResult
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import kotlinx.coroutines.CoroutineScope

internal class NewsClickAction(
    private val newsFeedParsedDataModel: NewsFeedParsedDataModel,
    private val position: Int,
    private val screenInfo: ScreenInfo,
    private val templateId: String?,
    private val scrollToLiveUpdate: Boolean,
    private val viewModel: NewsFeedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An item shown through a local category link is labelled with its category name, so
        // category Sports gives "From Location - Sports".
        val manualScreenName: String? = if (newsFeedParsedDataModel.isShowLocalCatLink) {
            "From Location - ${newsFeedParsedDataModel.categoryName}"
        } else {
            // Otherwise the section category name is used, and this may be null.
            newsFeedParsedDataModel.sectionCatName
        }
        val result = viewModel.openNewsDetailUseCase(
            OpenNewsDetailUseCase.Param(
                position,
                newsFeedParsedDataModel,
                screenInfo.current,
                subSource = manualScreenName,
                templateID = templateId,
                scrollToLiveUpdate = scrollToLiveUpdate
            )
        )
        if (result is Success<*>) {
            viewModel._navigationOpenableLiveData.value = Event(result.data as DeepLinkResult)
        }
    }
}
