/*
 * Sends a save or unsave request for a story to the bookmark use case and reports the outcome
 * through the view model's UI state events. A Success answered with NO_INTERNET posts the row
 * position and the requested status, and any Failure posts the position. A saved-content telemetry
 * event is recorded either way.
 */
package app.bookmark

import app.base.Event
import app.cache.BookmarkRequest
import app.cache.BookmarkResult
import app.result.Failure
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toContentTelemetryData

suspend fun saveContent(
    viewModel: BookmarkFeedViewModel,
    contentId: Long,
    saveStatus: Boolean,
    clickTime: Long,
    position: Int,
    screenInfo: ScreenInfo,
    story: NewsFeedParsedDataModel
) {
    val result =
        viewModel.bookmarkUseCase.invoke(
            BookmarkRequest(
                storyId = contentId,
                entityType = "story",
                isBookmarked = saveStatus,
                clickTime = clickTime,
            ),
        )
    when (result) {
        is Success -> {
            // Other Success values leave the UI state unchanged.
            if (result.value == BookmarkResult.NO_INTERNET) {
                val uiState = viewModel.uiStateEvents
                // uiStateEvents must already hold a value; copy keeps every other field as it was.
                uiState.value = uiState.value!!.copy(
                    bookmarkNoInternetState = Event(
                        BookmarkNoInternetState(
                            position,
                            saveStatus
                        )
                    )
                )
            }
        }

        else -> Unit
    }
    // Any failure rebinds the row (its icon goes back to the stored state), separate from the
    // success branch above.
    if (result is Failure) {
        val uiState = viewModel.uiStateEvents
        uiState.value = uiState.value!!.copy(showBookmarkActionFailedMessageWithoutToast = Event(position))
    }

    // This runs after both outcomes, so telemetry records every attempt, labelled as a text
    // article, whether or not the request succeeded.
    val contentTelemetryData = story.toContentTelemetryData("Text Article")
    viewModel.bookmarkTelemetry.trackContentSaved(
        saved = saveStatus,
        source = screenInfo.current,
        data = contentTelemetryData,
        url = story.shareUri,
        attributeToken = story.bpMetaData?.attributionToken,
    )
}
