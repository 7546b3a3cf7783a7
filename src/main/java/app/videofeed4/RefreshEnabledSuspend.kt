/*
 * Passes the enabled flag to the auto refresh handler, always with false as the second argument.
 */
package app.videofeed4

internal suspend fun refreshEnabledSuspend(viewModel: VideoFeedViewModel, enabled: Boolean) {
    viewModel.autoRefreshHandler.enableRefresh(
        enabled,
        false,
    )
}
