/*
 * Supplies values for a search feed tab fragment on demand, with caseId choosing which: the parent
 * fragment, the view model factory, the sort type argument, a ScreenInfo built from the arguments,
 * or a rerun of the last search.
 */
package search.feed

import app.nav.util.NavHelpers
import app.screen3.ScreenInfo
import common.SourceParser

class SearchFunction0(
    private val fragment: SearchFeedTabItemFragment,
    private val caseId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 ->
                return fragment.requireParentFragment()
            // Cases 1 and 2 both yield the fragment's view model factory.
            1, 2 ->
                return fragment.viewModelFactory
            3 ->
                return fragment.requireArguments().getString("sortType", "relevance")
            4 ->
                return ScreenInfo(
                    SourceParser.parse(
                        fragment.requireArguments().getString("source"),
                    ),
                    "Search Section",
                    NavHelpers.requireSourceSection(fragment),
                )
            else -> {
                val viewModel = fragment.searchViewModel
                val typeName = fragment.searchTypeName
                // With no previous query the rerun is skipped and Unit is returned.
                val query = viewModel.lastQuery ?: return Unit
                // Reruns the last query with the sort type of this tab (SearchSectionType: LATEST is
                // ordinal 0, RELEVANCE 1)
                when (SearchViewModel.parseSortOrder(typeName).ordinal) {
                    1 -> {
                        viewModel.searchRelevant(query)
                        return Unit
                    }
                    0 -> {
                        viewModel.searchLatest(query)
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
