/*
 * Joins the latest list result with the current query. An empty query passes the list through
 * unchanged. Any other query runs the search use case on a prefix form of the query and sets the
 * loading flag from how the search turned out.
 */
package explore.ui

import app.explore.usecase.ExploreDataSearchUseCase
import app.result.CitySelectionIdle
import app.result.Result
import app.result.Success

class ExploreSearchSuspend(
    private val viewModel: ExploreViewModel,
    private val searchUseCase: ExploreDataSearchUseCase
) {

    suspend fun invoke(
        result: Result<*>,
        query: String
    ): Result<*> {
        // With an empty query, loading is set to false and the full list result is returned as is.
        if (query.length == 0) {
            viewModel.loadingState.postValue(false)
            return result
        }
        // Trailing wildcard turns the query into a prefix search
        val prefixQuery = query + "*"
        val searchResult = searchUseCase(prefixQuery)
        // The flag takes the emptiness of the data: a Success with no matches posts true, and
        // result kinds other than Success or CitySelectionIdle post false.
        val isEmpty = when (searchResult) {
            is Success -> (searchResult.data as List<*>).isEmpty()
            is CitySelectionIdle -> (searchResult.data as List<*>).isEmpty()
            else -> false
        }
        viewModel.loadingState.postValue(isEmpty)
        return searchResult
    }
}
