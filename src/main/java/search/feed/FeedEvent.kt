package search.feed

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

/** What a search result row reports to its tab. */
sealed interface FeedEvent

/** The bookmark icon of the row at itemPosition was set (isBookmarked) or cleared. */
data class BookmarkClicked(
    val itemPosition: Int,
    val articleData: NewsFeedParsedDataModel,
    val isBookmarked: Boolean,
) : FeedEvent
