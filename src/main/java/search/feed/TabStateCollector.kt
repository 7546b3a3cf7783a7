/*
 * Collects combinedStateFlow, suspending the caller until that flow completes.
 */
package search.feed

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchViewModel.collectTabState() {
	combinedStateFlow.collectLatest { }
}
