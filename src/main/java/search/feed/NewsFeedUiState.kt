/*
 * Groups the feed screen's events for sharing, bookmark feedback and scrolling to top.
 */
package search.feed

import app.base.Event

data class NewsFeedUiState(
    val navigateToShare: Event<*>,
    val markBookmarkIconSelected: Event<*>,
    val bookmarkNoInternetState: Event<*>,
    val showBookmarkSuccessMessage: Event<*>,
    val scrollToTopEvent: Event<*>,
)
