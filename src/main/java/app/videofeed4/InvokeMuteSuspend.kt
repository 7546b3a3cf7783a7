/*
 * Runs the shuffle video feed use case once with no input and ignores its result.
 */
package app.videofeed4

suspend fun invokeMuteSuspend(viewModel: VideoFeedViewModel) {
    viewModel.shuffleVideoFeedUseCase.invoke(Unit)
}
