/*
 * Calls the view model's read-state use case with true and suspends until it returns.
 */
package app.bookmark

internal suspend fun updateReadStateLambda(viewModel: BookmarkFeedViewModel) {
    viewModel.updateBookmarkReadStateUseCase(true)
}
