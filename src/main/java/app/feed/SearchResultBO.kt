package app.feed

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem

/** One page of search results of one section, in the server's order. */
data class SearchResultBO(
    val feedItems: List<FeedItem>,
)
