package search.feed

/** Argument names of the search result tabs. */
object AppConstants {
    /** The tab's section: SearchSectionType.sortType, "latest" or "relevance". */
    const val ARG_SEARCH_TYPE = "sortType"
}
