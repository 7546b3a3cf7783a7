/*
 * Runs the mark scroll FTUE use case once with no input and ignores its result.
 */
package app.videofeed4

internal suspend fun pendingSuspend(viewModel: VideoFeedViewModel) {
    viewModel.markScrollFtueUseCase.invoke(Unit)
}
