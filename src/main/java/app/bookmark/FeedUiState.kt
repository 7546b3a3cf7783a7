/*
 * Holds the bookmark feed's one-shot UI events; the two defaulted events start already consumed,
 * so a new state delivers nothing for them.
 */
package app.bookmark

import android.content.Intent
import app.base.Event

data class FeedUiState(
    val scrollToTop: Event<Boolean>,
    val navigateToShare: Event<Intent?>,
    val markBookmarkIconSelected: Event<Unit>,
    val bookmarkNoInternetState: Event<Any?>,
    val showBookmarkActionFailedMessageWithoutToast: Event<Int?> = Event<Int?>(null).apply { getContentIfNotHandled() },
    val scrollToPositionEvent: Event<Int?> =
        Event<Int?>(null).apply { getContentIfNotHandled() },
)
