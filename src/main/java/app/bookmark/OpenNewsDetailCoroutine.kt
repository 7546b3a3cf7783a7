/*
 * Opens a story's detail from a card tap. It builds the use case parameter, using the current
 * screen as the source, and on Success posts the result as a one-shot Event to
 * navigateToShareEvents.
 */
package app.bookmark

import app.base.Event
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

suspend fun openNewsDetail(
    viewModel: BookmarkFeedViewModel,
    position: Int,
    story: NewsFeedParsedDataModel,
    screenInfo: ScreenInfo,
    storyTypeClick: String?
) {
    // No sub source; the card's template goes along as the story's template id.
    val param = OpenNewsDetailUseCase.Param(
        position = position,
        newsFeedParsedDataModel = story,
        source = screenInfo.current,
        subSource = null,
        templateID = storyTypeClick,
    )
    // Results other than Success are ignored, so no navigation happens for them.
    when (val result = viewModel.openNewsDetailUseCase.invoke(param)) {
        is Success -> {
            viewModel.navigateToShareEvents.value = Event(result.value)
        }

        else -> Unit
    }
}
