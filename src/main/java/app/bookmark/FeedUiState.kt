package app.bookmark

import android.content.Intent
import app.base.Event

data class FeedUiState(
    val scrollToTop: Event<Boolean>,
    val navigateToShare: Event<Intent?>,
    val markBookmarkIconSelected: Event<Unit>,
    val bookmarkNoInternetState: Event<Boolean?>,
    val showBookmarkFailedErrorMessageWithoutToast: Event<Unit?> = Event<Unit?>(null).apply { consume() },
    val scrollToPositionEvent: Event<NewsFeedCardPosition?> =
        Event<NewsFeedCardPosition?>(null).apply { consume() },
)
