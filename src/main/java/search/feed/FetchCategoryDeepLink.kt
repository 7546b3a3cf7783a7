/*
 * Asks the category deep link use case for a link to the tapped feed item's category and posts it
 * as a UI event.
 */
package search.feed

import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.base.Event
import app.result.Success

suspend fun FeedViewModel.fetchCategoryDeepLink(position: Int, item: NewsFeedParsedDataModel) {
    val source = "From Location - ${item.categoryName}"

    // Any result other than Success is dropped, so no event is posted.
    when (val result =
        categoryDeepLinkUseCase(CategoryDeepLinkUseCase.Parameter(position, item, source))) {
        is Success -> mutableUiEvent.value = Event(result.data)
        else -> Unit
    }
}
