/*
 * Sort orders for search results, each carrying the lowercase text sent to the server, which
 * appears capitalized in analytics.
 */
package app.search.model

/** The order of the search results; value is what the search request sends as its section. */
enum class SearchSectionType(val value: String) {
    /**
     * label capitalizes only the first character, so "latest" gives "Latest".
     */
    LATEST("latest"),
    RELEVANCE("relevance"),
    ;

    /** The value a result tab gets as its "sortType" argument (the same as the request's). */
    val sortType: String get() = value

    /** The section's name in analytics: "Latest" or "Relevance". */
    val label: String get() = value.replaceFirstChar { it.uppercase() }

    /** The same as label (the page-change analytics read it under this name). */
    val category: String get() = label
}
