/*
 * Supplies the fragment's view model factory for type 0; any other type calls loadTrendingTopics
 * on each invoke and returns its result.
 */
package search.feed

import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment

class SearchFeedSupplier(
    private val fragment: SearchFeedViewPagerHostFragment,
    private val supplierType: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (supplierType) {
            0 -> fragment.viewModelFactory
            else -> fragment.viewModel.loadTrendingTopics()
        }
    }
}
