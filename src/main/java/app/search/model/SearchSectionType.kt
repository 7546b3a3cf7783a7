package app.search.model

/** The order of the search results; value is what the search request sends as its section. */
enum class SearchSectionType(val value: String) {
    LATEST("latest"),
    RELEVANCE("relevance"),
}
