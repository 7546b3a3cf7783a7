/*
 * Asks the category deep-link use case to resolve the story at a position. On Success it posts the
 * value as a one-shot Event to navigateToShareEvents, and any other result is dropped.
 */
package app.bookmark

import app.base.Event
import app.result.Success
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

suspend fun openCategoryDeepLink(
    viewModel: BookmarkFeedViewModel,
    position: Int,
    story: NewsFeedParsedDataModel
) {
    val param = CategoryDeepLinkUseCase.Parameter(
        position,
        story,
        null
    )
    when (val result = viewModel.categoryDeepLinkUseCase.invoke(param)) {
        is Success -> {
            viewModel.navigateToShareEvents.value = Event(result.value)
        }

        else -> Unit
    }
}
