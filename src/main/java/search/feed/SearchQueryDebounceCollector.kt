/*
 * Passes each query to onQueryChanged once 300 ms pass without a newer one, skipping repeated
 * values.
 */
package search.feed

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun SearchViewModel.collectDebouncedQueries() {
	queryChangeFlow.debounce(300L).distinctUntilChanged().collect { query -> onQueryChanged(query) }
}
