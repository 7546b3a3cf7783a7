/*
 * Runs one debounced bookmark request: it waits, sends either the save request or the status
 * request, logs the result and passes it to the params' handler.
 */
package app.cache

import logging.Logger
import com.valbeto.libraries.bookmarkdatastore.data.model.BookmarkRequestDTO
import kotlinx.coroutines.delay

suspend fun initiateBookmarkJob(
    durationMillis: Long,
    params: BookmarkDebounceParams,
    bookmarkUseCase: BookmarkDebounceUseCase
) {
    // If the job is cancelled during this wait, delay throws and no request is sent.
    delay(durationMillis)
    val responseResult =
        if (!params.isMarkedBookmark) {
            bookmarkUseCase.statusUseCase.invoke(params.storyId)
        } else
            bookmarkUseCase.bookmarkSaveUseCase.invoke(
                BookmarkRequestDTO(
                    params.entityType,
                    params.storyId.toString(),
                )
            )
    Logger.v("BookmarkDebounceUseCase : initiateJob : Result $responseResult")
    params.handleResult.handle(responseResult,params.storyId,params.isMarkedBookmark,params.clickTimeMS)
}
