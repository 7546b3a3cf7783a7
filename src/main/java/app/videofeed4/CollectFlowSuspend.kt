/*
 * Collects the app state flow while the calling coroutine runs, setting the play-on-network-active
 * flag to true on BACKGROUND or OPEN.
 */
package app.videofeed4

suspend fun collectFlowSuspend(viewModel: VideoFeedViewModel) {
    viewModel.videoAppSessionProps.appStateFlow.collect {
        when (it) {
            AppType.BACKGROUND, AppType.OPEN -> {
                viewModel.m_invokePlayVideoOnNetworkActive.value = true
            }

            else -> {
                // Do Nothing
            }
        }
    }
}
