/*
 * Saves or unsaves a story through the bookmark use case, then turns the outcome into feed UI
 * state or a navigation event on the feed view model. A Success is split by its BookmarkResult. A
 * confirmation is shown only when saving. An offline state carries the item's position and a login
 * deep link is used when the user is signed out. A Failure resets the bookmark icon. The save is
 * tracked in telemetry after the result is handled, whichever branch ran.
 */
package search.feed

import app.registry3.toDeepLink
import app.cache.BookmarkRequest
import app.cache.BookmarkResult
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toContentTelemetryData
import app.base.Event
import app.screen3.ScreenInfo
import app.result.Failure
import app.result.Success
import com.valbeto.R

suspend fun FeedViewModel.handleBookmarkResult(
    storyId: Long,
    storyBookmarkStatus: Boolean,
    storyPublishTime: Long,
    screenInfo: ScreenInfo,
    position: Int,
    item: NewsFeedParsedDataModel
) {
    when (val result =
        bookmarkUseCase(BookmarkRequest(storyId, "story", storyBookmarkStatus, storyPublishTime))) {
        is Success -> {
            when (result.data) {
                BookmarkResult.SUCCESS -> {
                    // Removing a bookmark succeeds without a message; only a save (true) shows the
                    // confirmation.
                    if (storyBookmarkStatus) {
                        // If no UI state has been set yet, the safe call leaves the value null
                        // rather than creating one.
                        mutableUiState.value = mutableUiState.value?.copy(
                            showBookmarkSuccessMessage = Event(
                                storyBookmarkStatus
                            )
                        )
                    }
                }

                BookmarkResult.FAILURE_BOOKMARK_TOOLTIP -> {
                    mutableUiState.value =
                        mutableUiState.value?.copy(
                            bookmarkNoInternetState = Event(
                                BookmarkNoInternetState(
                                    position,
                                    storyBookmarkStatus
                                )
                            )
                        )
                }

                // The user must sign in first, so a login flow deep link is sent with the bookmark
                // prompt text.
                BookmarkResult.FAILURE_NOT_LOGGED_IN -> {
                    val loginFlowController =
                        LoginFlowControllerDeepLinkData(
                            screenInfo.current,
                            false,
                            appContext.getString(R.string.save_content_to_saved_bookmarks),
                            false
                        )
                    mutableUiEvent.value = Event(loginFlowController.toDeepLink())

                }

                else -> Unit
            }
        }

        is Failure -> {
            // The request failed outright, so the icon is set to the opposite of the requested
            // status: a tap to save (true) gets false.
            mutableUiState.value =
                mutableUiState.value?.copy(markBookmarkIconSelected = Event(!storyBookmarkStatus))
        }

        else -> Unit
    }
    // Runs after every branch, so an attempt is tracked even when it failed or needed login.
    val contentTelemetryData = item.toContentTelemetryData("Text Article")
    bookmarkTelemetry.trackContentSaved(
        storyBookmarkStatus,
        screenInfo.current,
        contentTelemetryData,
        item.shareUri,
        item.bpMetaData?.attributionToken
    )
}
