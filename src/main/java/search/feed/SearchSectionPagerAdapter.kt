/*
 * Backs the search tab pager with one tab per SearchSectionType. Each page is a new
 * SearchFeedTabItemFragment carrying its sort type, position and a fixed source label as
 * arguments. Tabs are titled by section. The enum ordinal is the stable fragment id. Both diff
 * checks compare by enum equality, so two items are the same exactly when their contents are the
 * same.
 */
package search.feed

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.tabs.viewpager.ViewPagerTabHandler
import com.google.android.material.tabs.TabLayout
import androidx.core.os.bundleOf
import app.search.model.SearchSectionType
import com.valbeto.R

class SearchSectionPagerAdapter(
    viewPager: ViewPager2,
    tabLayout: TabLayout,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : ViewPagerTabHandler<Any>(viewPager, tabLayout, fragmentManager, lifecycle) {

    override fun areDataContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SearchSectionType) == (newItem as SearchSectionType)
    }

    override fun areDataItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SearchSectionType) == (newItem as SearchSectionType)
    }

    override fun getFragment(
        data: Any,
        position: Int,
    ): Fragment {
        data as SearchSectionType

        val searchType = data.sortType

        val fragment = SearchFeedTabItemFragment()
        // Fragment arguments are kept across fragment recreation, so the tab can rebuild its state
        // from them.
        fragment.arguments = bundleOf(
            "sortType" to searchType,
            "position" to position,
            "source" to "Search Section",
        )
        return fragment
    }

    override fun isSameFragmentDataItem(item: Any, id: Long): Boolean {
        // This must agree with getFragmentItemId. Both use the ordinal, so reordering the enum
        // constants changes the id of each tab.
        return (item as SearchSectionType).ordinal.toLong() == (id)
    }

    override fun getFragmentItemId(item: Any, position: Int): Long {
        return (item as SearchSectionType).ordinal.toLong()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, dataItem: Any, position: Int) {
        // The when must stay exhaustive over SearchSectionType, so any new constant needs a title
        // here.
        @StringRes val title = when (dataItem as SearchSectionType) {
            SearchSectionType.LATEST -> R.string.feature_search_latest
            SearchSectionType.RELEVANCE -> R.string.feature_search_relevance
        }
        tab.setText(title)
    }
}
