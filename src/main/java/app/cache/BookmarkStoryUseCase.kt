/*
 * Turns a bookmark request into a story bookmark call on the shared delegate's toggle use case and
 * unwraps the Result. It returns the value on success and throws in every other case.
 */
package app.cache

import app.core.usecase.SuspendUseCase
import logging.Logger
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.CoroutineDispatcher

class BookmarkStoryUseCase(
    private val delegate: BookmarkDelegate,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<BookmarkRequest, BookmarkResult>(dispatcher) {

    override suspend fun execute(params: BookmarkRequest): BookmarkResult {
        return loadStory(params)
    }

    private suspend fun loadStory(request: BookmarkRequest): BookmarkResult {
        // Both branches build the same params except for the marked flag, and their handler only
        // logs failures.
        val result = if (request.isBookmarked) {
            delegate.bookmarkMainUseCase(StoryBookmarkParams(
                request.storyId, request.entityType, true, request.clickTime
            ) {result -> logResult(result)})
        } else {
            delegate.bookmarkMainUseCase(StoryBookmarkParams(
                request.storyId, request.entityType, false, request.clickTime
            ) {result -> logResult(result) })
        }
        // Success returns its value. An idle or Loading result raises IllegalStateException
        // through error, and Failure rethrows its exception.
        return when (result) {
            is Success -> result.value
            is CitySelectionIdle, Loading -> error("BookmarkStoryUseCase SuccessAndLoading")
            is Failure -> result.exception.let {
                throw it
            }
        }
    }

    private fun logResult(result: Result<BookmarkResult>) {
        if (result is Failure) {
            Logger.v("result.exception $result")
        }
    }
}
