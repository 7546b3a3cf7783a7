/*
 * Marks the item's story as viewed through the use case, passing the published time's time value,
 * or null when the item has no published time.
 */
package app.videofeed4

import app.video.state.VideoViewedParam
import videofeed.items.VideoFeedItem

suspend fun timeWindowSuspend(item: VideoFeedItem, viewModel: VideoFeedViewModel) {
    viewModel.markVideoViewedUseCase.invoke(
        VideoViewedParam(
            storyId = item.storyId,
            lastModifiedTimeStamp = item.videoPublishedTime?.time,
        ),
    )
}
