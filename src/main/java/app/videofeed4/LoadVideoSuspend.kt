/*
 * Builds a share request from the item and posts a successful result as a one-shot Event on the
 * share live data; other results are dropped.
 */
package app.videofeed4

import android.net.Uri
import app.base.Event
import app.video.state.VideoShareRequestData
import app.result.Success
import videofeed.items.VideoFeedItem

internal suspend fun loadVideoSuspend(viewModel: VideoFeedViewModel, itemVideo: VideoFeedItem, playWhenReady: Boolean, videoUri: Uri?, isAdPlaying: Boolean, source: String?) {
    // Fields are filled by position: playWhenReady goes to isWhatsAppShare, videoUri to imageUri,
    // isAdPlaying to shouldApplyWatermark and source to trigger.
    val result = viewModel.videoShareUseCase.invoke(
        VideoShareRequestData(
            videoFeedItem = itemVideo,
            isWhatsAppShare = playWhenReady,
            imageUri = videoUri,
            shouldApplyWatermark = isAdPlaying,
            trigger = source,
        ),
    )

    when (result) {
        is Success -> {
            viewModel.m_shareLive.value = Event(result.data)
        }

        else -> {}
    }
}
