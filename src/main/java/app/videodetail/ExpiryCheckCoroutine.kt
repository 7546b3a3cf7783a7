/*
 * Marks the wrapped feed item's story as viewed, passing its story id and published time to the
 * view model's use case.
 */
package app.videodetail

import app.sources.StoryViewedParam
import videofeed.items.VideoFeedItem

class ExpiryCheckCoroutine(
    private val videoData: VideoFeedItem,
    private val viewModel: VideoDetailViewModel
) {
    
    suspend operator fun invoke() {
        viewModel.markViewedUseCase.invoke(
            StoryViewedParam(
                videoData.storyId,
                videoData.videoPublishedTime?.time),
        )
    }
}
