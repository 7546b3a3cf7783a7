/*
 * Flags a failed bookmark action at one row by posting a no-toast event into the bookmark view
 * model's UI state.
 */
package app.bookmark

import com.valbeto.features.bookmark.ui.BookmarkFragment
import app.base.Event

class BookmarkHighlightUpdater(
    private val fragment: BookmarkFragment,
    private val position: Int,
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.uiStateEvents.let {
            // The copy keeps every other field, and a null current value throws at the !! check.
            it.value = it.value!!.copy(
                showBookmarkActionFailedMessageWithoutToast = Event(position)
            )
        }
    }
}
