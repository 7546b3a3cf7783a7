/*
 * Routes a click on the search screen by clickType: 0 reruns the current query, 1 navigates up,
 * and any other value starts a search marked as CLICKED.
 */
package search.feed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import app.search.SearchTrigger as SearchAction

class SearchFeedClickListener(
    private val fragment: SearchFeedViewPagerHostFragment,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val searchViewModel = fragment.viewModel
                val query = searchViewModel.currentQuery
                // With a null current query the click does nothing; updateQuery runs before
                // search.
                if (query != null) {
                    searchViewModel.updateQuery(query)
                    searchViewModel.search(query)
                }
            }
            1 -> fragment.findNavController().navigateUp()
            else -> fragment.onSearch(view!!, SearchAction.CLICKED)
        }
    }
}
