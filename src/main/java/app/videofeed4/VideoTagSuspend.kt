/*
 * Records a content-viewed tracking event with the fixed type "Video".
 */
package app.videofeed4

internal suspend fun videoTagSuspend(viewModel: VideoFeedViewModel) {
    viewModel.dayEventTracking.trackContentViewed("Video")
}
