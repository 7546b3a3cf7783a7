/*
 * Small listeners of the search host and its result tabs, each passing a view event to the
 * fragment or view model that holds the logic. A trending topic click reports analytics and then
 * posts a deep link event. The search bar's clear, keyboard and text hooks drive the query box,
 * and links inside results go to the shared link launcher.
 */
package search.feed

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Event
import app.databinding.SearchFeedViewPagerHostBinding
import app.registry3.toDeepLink
import app.search.SearchTrigger
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import com.valbeto.libraries.actions.data.NewsTrendingTopicDeepLinkData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.features.newsfeed.common.toHyperLink
import links.launchLinkAction

/**
 * A tap on a trending topic of the search screen: the click is tracked ("Search Topic Clicked",
 * one-based index) and the topic's page is opened through the screen's navigation events.
 */
class TrendingTopicClickListener(
    private val fragment: SearchFeedViewPagerHostFragment,
) : (Int, TrendingTopicData) -> Unit {
    override fun invoke(index: Int, topic: TrendingTopicData) {
        val viewModel = fragment.viewModel
        val tracker = viewModel.searchTelemetry
        // Content Title falls back from nameEn to displayName to an empty string; the topic id is
        // sent as text, e.g. 42 becomes "42".
        tracker.trackEvent(
            "Search Topic Clicked",
            mapOf(
                "Source" to tracker.screenInfo.current,
                "Index" to index + 1,
                "Topic ID" to topic.id.toString(),
                "Content Title" to (topic.nameEn ?: (topic.displayName ?: "")),
            ),
        )
        // postValue delivers later on the main thread, so it can be called from any thread;
        // wrapping the link in Event lets the observer act on it once.
        viewModel.navigationLiveData.postValue(
            Event(
                NewsTrendingTopicDeepLinkData(
                    topic.id.toString(),
                    topic.displayName,
                    topic.nameEn,
                    viewModel.screenInfo.current,
                    viewModel.screenInfo.section,
                ).toDeepLink()
            )
        )
    }
}

/** The clear button of the search bar: empties the query box and tells the screen. */
class SearchClearClickListener(
    private val searchBar: SearchFeedViewPagerHostBinding.SearchSection,
    private val fragment: SearchFeedViewPagerHostFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The box is emptied before onSearchCleared runs, so the fragment already sees an empty
        // query.
        searchBar.second.setText("")
        fragment.onSearchCleared()
    }
}

/** The keyboard's search action searches the query of the box (keyboard and search left to onSearch). */
fun SearchEditorActionListener(fragment: SearchFeedViewPagerHostFragment) =
    TextView.OnEditorActionListener { view: TextView, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.onSearch(view, SearchTrigger.KEYBOARD)
        }
        // Returning true for every action consumes it, so the default handling of other IME
        // actions, such as done, never runs.
        true
    }

/** Shows the clear button of the search bar only while the box holds more than blanks. */
fun SearchTextWatcher(searchBar: SearchFeedViewPagerHostBinding.SearchSection) =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                // Trimming makes a box of only spaces hide the button: "  " trims to empty, while
                // "a " does not. A null Editable leaves the visibility unchanged.
                searchBar.fourth.visibility = if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

/** Run once before the trending list's next draw after new topics: the list shows from its first topic. */
class TrendingListPreDraw(
    private val list: RecyclerView,
) : Runnable {
    override fun run() {
        // Jumps to the first item without animation.
        list.scrollToPosition(0)
    }
}

/** A link inside a search result row opens as the feed opens links, with the search screen as source. */
class ResultLinkClickListener(
    private val fragment: SearchFeedTabItemFragment,
) : app.feed.components.LinkClickListener {
    override fun onLinkClicked(hyperlinkMarkup: com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup) {
        // requireActivity throws when the fragment is detached; the link's source is the search
        // view model's current screen.
        launchLinkAction(
            fragment.requireActivity(),
            hyperlinkMarkup.toHyperLink(),
            fragment.searchViewModel.screenInfo.current,
        )
    }
}
