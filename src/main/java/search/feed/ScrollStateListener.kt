/*
 * Turns scroll-state changes of the search list into keyboard-hiding requests written into the
 * search view model's UI state.
 */
package search.feed

import androidx.recyclerview.widget.RecyclerView
import app.base.Event

class ScrollStateListener(
    private val fragment: SearchFeedTabItemFragment,
) : RecyclerView.OnScrollListener() {
    public override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so a user drag emits Event(true), while
        // idle or settling emits Event(false).
        val shouldHideKeyboard = newState == 1
        val uiStateLiveData = fragment.searchViewModel.uiStateLiveData
        // copy keeps the other fields; when no state has been posted yet, the null is written back
        // unchanged.
        val value = uiStateLiveData.value as UiEvent?
        uiStateLiveData.value =
            value?.copy(
                scrollToTopEvent = value.scrollToTopEvent,
                selectedTabEvent = value.selectedTabEvent,
                hideKeyboardEvent = Event(shouldHideKeyboard),
            )
    }
}
