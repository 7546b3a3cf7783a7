/*
 * Reacts to page changes in the search pager. Selection and pre-selection are only logged. After a
 * page is selected, the section change is reported to the telemetry of that tab's view model. Each
 * step acts only while the weak reference still holds a SearchFeedTabItemFragment.
 */
package search.feed

import app.tabs.viewpager.PageSelectionHandler
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import java.lang.ref.WeakReference
import androidx.fragment.app.Fragment
import app.search.model.SearchSectionType
import logging.Logger

internal class SearchFeedPageChangeCallback(
    private val fragment: SearchFeedViewPagerHostFragment,
) : PageSelectionHandler<Any>() {
    override fun onPageSelected(
        position: Int,
        currentItem: Any,
        lastItem: Any?,
        state: Int,
    ) {
        // The log message casts both items to SearchSectionType, so the pager items are expected
        // to be of that type.
        Logger.v {
            " Viewpager2Handler current item ${currentItem as SearchSectionType} " +
                "last lastItem ${lastItem as SearchSectionType?} " +
                "##### isResumed -> ${fragment.isResumed}"
        }
    }

    override fun onPrePageSelected(
        position: Int,
        fragment: WeakReference<Fragment>?,
    ) {
        (fragment?.get() as? SearchFeedTabItemFragment)?.let {
            Logger.v { "onFragmentUnSelectInTabView ${it.searchType}" }
        }
    }

    override fun onPostPageSelected(
        position: Int,
        fragment: WeakReference<Fragment>?,
    ) {
        (fragment?.get() as? SearchFeedTabItemFragment)?.let {
            Logger.v { "onFragmentSelectInTabView  ${it.searchType}" }
            val viewModel = it.searchViewModel
            // These reads come from the newly selected tab, not from the host fragment held by
            // this class.
            val feedTabType = it.searchSectionType

            // No telemetry is sent until the view model has a last query, which is then passed as
            // the entry.
            viewModel.lastQuery?.let {
                viewModel.searchTelemetry.onSectionChanged(
                    entry = it,
                    category = feedTabType.category,
                )
            }
        }
    }
}
