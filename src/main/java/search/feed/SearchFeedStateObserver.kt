/*
 * Handles one observed value for the search host fragment, reading it according to fragmentType.
 * Type 0 takes a page event, type 1 a deep link event, and any other type a list of page states
 * for the pager adapter. Each part of a page event is taken once on its own, so one event can
 * switch the tab, update results and hide the keyboard together.
 */
package search.feed

import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import logging.AppLogger
import app.ui.util.hideKeyboard
import search.feed.UiEvent as SearchPageEvent
import search.feed.SearchFeedTabItemFragment as SearchResultFragment

class SearchFeedStateObserver(
    private val fragment: SearchFeedViewPagerHostFragment,
    private val fragmentType: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?) {
        when (fragmentType) {
            0 -> {
                val pageEvent = t as SearchPageEvent
                val selectedTab = pageEvent.selectedTabEvent.getContentIfNotHandled()
                if (selectedTab != null) {
                    // Only log when at least one tree is registered
                    if (AppLogger.trees.isNotEmpty()) {
                        AppLogger.log(2, null, "bindSelectedTabEvent  selectedTab -> $selectedTab")
                    }
                    fragment.binding!!.itemTabViewpager.currentItem = selectedTab
                }
                val resultUpdate = pageEvent.resultUpdateEvent.getContentIfNotHandled()
                // The same update goes to the first two pages, relevant and latest; a page whose
                // fragment is not there is skipped.
                if (resultUpdate != null) {
                    (fragment.vpAdapter?.getFragmentByPosition(0)?.get() as SearchResultFragment?)
                        ?.onResultUpdate(resultUpdate)
                    (fragment.vpAdapter?.getFragmentByPosition(1)?.get() as SearchResultFragment?)
                        ?.onResultUpdate(resultUpdate)
                }
                // Comparing with true covers an empty event or one already taken.
                if (pageEvent.hideKeyboardEvent.getContentIfNotHandled() == true) {
                    hideKeyboard(fragment.requireContext(), fragment.binding!!.root)
                    fragment.binding!!.searchSection.second.isCursorVisible = false
                }
            }

            1 -> {
                val deepLink = (t as Event<DeepLinkResult?>).getContentIfNotHandled()
                if (deepLink != null) {
                    // A null deep link, including one already taken, opens nothing.
                    NavHelpers.openDeepLink(deepLink, fragment.requireContext())
                }
            }

            else -> {
                val list = t as List<Any>?
                fragment.vpAdapter?.submitList(list!!)
            }
        }
    }
}
