/*
 * Keeps the search pager's three pages in step with the search view model. Whenever the query
 * state or the trending state changes, it builds a fresh list of page states and submits it to the
 * pager adapter. Collection runs only while the view is at least STARTED, and it restarts from the
 * flows' current values when the view comes back.
 */
package search.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import kotlinx.coroutines.flow.combine

suspend fun observeSearchFeedStateJob(fragment: SearchFeedViewPagerHostFragment) {
    // repeatOnLifecycle suspends until the view lifecycle is destroyed, so the caller's coroutine
    // stays busy for the whole lifetime of the view.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val searchViewModel = fragment.searchViewModel

        // combine waits for a value from both flows, then rebuilds on each new value of either
        // one.
        combine(
            searchViewModel.queryStateFlow,
            searchViewModel.trendingStateFlow
        ) { queryState, trendingState ->
            buildList {
                when (queryState) {
                    // In every state relevant comes first, latest second and trending last, so
                    // each page keeps its tab.
                    SearchQueryWorkState.AnalyticsSearchFailure -> {
                        add(RelevantFailureResultFragmentState)
                        add(LatestFailureResultFragmentState)
                        add(TrendingTopicFragmentState(emptyList()))
                    }

                    is SearchQueryWorkState.AnalyticsSearchSuccess -> {
                        add(RelevantResultFragmentState(queryState.searchResult.relevantResultList))
                        add(LatestResultFragmentState(queryState.searchResult.latestResultList))
                        add(TrendingTopicFragmentState(emptyList()))
                    }

                    SearchQueryWorkState.Init -> {
                        add(RelevantResultFragmentState(emptyList()))
                        add(LatestResultFragmentState(emptyList()))
                        // The trending state decides the third page only while no query has run.
                        // In every other query state it is ignored, though its changes still cause
                        // a rebuild with the same result.
                        add(
                            when (trendingState) {
                                TrendingFragmentWorkState.Failure -> TrendingTopicFragmentErrorState
                                is TrendingFragmentWorkState.Success -> TrendingTopicFragmentState(
                                    trendingState.trendingTopicList
                                )

                                TrendingFragmentWorkState.Init -> TrendingFragmentInitialState
                                TrendingFragmentWorkState.Loading -> TrendingTopicLoadingState
                            }
                        )
                    }

                    is SearchQueryWorkState.Loading -> {
                        add(RelevantFragmentLoadingState)
                        add(LatestFragmentLoadingState)
                        add(TrendingTopicFragmentLoadingState)
                    }
                }
            }
        }.collect {
            // If the adapter is null, the list is dropped until the next emission.
            fragment.vpAdapter?.submitList(it)
        }
    }
}
