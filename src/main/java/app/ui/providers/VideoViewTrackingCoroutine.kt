/*
 * Marks a video viewed by passing its story id, and its publish time as a Long (null when the item
 * has none), to the view model's markVideoViewedUseCase.
 */
package app.ui.providers

import app.video.state.VideoViewedParam
import videofeed.items.VideoFeedItem

suspend fun videoViewTrackingCoroutine(videoFeedItem: VideoFeedItem, viewModel: SubscriptionPromptViewModel) {
    val storyId: Long = videoFeedItem.storyId
    val format: Long? = videoFeedItem.videoPublishedTime?.time

    viewModel.markVideoViewedUseCase(
        VideoViewedParam(
            storyId,
            format
        )
    )
}
