package app.search.data

import app.activitycount.ActivityCountStore as DatabaseSource
import app.search.SearchApiHolder

/**
 * Holds the data sources that SearchContinuation reads for kind 0.
 */
internal class SearchSources(
    val bookmarkLocalDataSource: DatabaseSource,
    val searchRemoteDataSource: SearchApiHolder
)
