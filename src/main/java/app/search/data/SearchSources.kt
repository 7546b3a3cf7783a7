package app.search.data

import app.bookmark.DatabaseSource
import app.search.SearchApiHolder

/**
 * Holds the data sources that SearchContinuation reads for kind 0.
 */
internal class SearchSources(
    val bookmarkLocalDataSource: DatabaseSource,
    val searchRemoteDataSource: SearchApiHolder
)
