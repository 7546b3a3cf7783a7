package app.videofeed4

import app.tracking.DayEventTracker

suspend fun videoTagSuspend(viewModel: VideoFeedViewModel) {
    // Counts a content view tagged "Video" for day tracking.
    DayEventTracker.trackContentViewed(dayEventTracking = viewModel.dayEventTracking, tagValue = "Video")
}
