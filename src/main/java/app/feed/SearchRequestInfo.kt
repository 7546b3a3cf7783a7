/*
 * Holds a search query together with the section type it searches.
 */
package app.feed

data class SearchRequestInfo(
    val query: String,
    val searchType: app.search.model.SearchSectionType,
)
