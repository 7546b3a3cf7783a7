/*
 * Defers one bookmark icon click, forwarding the row position, mark flag and item, plus screenInfo
 * as read at invoke time, to the view model.
 */
package app.bookmark

import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

class BookmarkIconClickAction(
    private val fragment: BookmarkFragment,
    private val position: Int,
    private val isMarkForBookmark: Boolean,
    private val parsedDataModel: NewsFeedParsedDataModel,
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.handleBookmarkIconClicked(
            position,
            isMarkForBookmark,
            parsedDataModel,
            fragment.screenInfo,
        )
    }
}
