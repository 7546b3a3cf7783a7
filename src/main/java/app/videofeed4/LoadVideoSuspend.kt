package app.videofeed4

import android.net.Uri
import app.base.Event
import app.video.state.VideoShareRequestData
import app.result.Success
import videofeed.items.VideoFeedItem

suspend fun loadVideoSuspend(viewModel: VideoFeedViewModel, itemVideo: VideoFeedItem, playWhenReady: Boolean, videoUri: Uri, isAdPlaying: Boolean, source: String) {
    val result = viewModel.videoShareUseCase.invoke(
        VideoShareRequestData(
            item = itemVideo,
            playWhenReady = playWhenReady,
            videoUri = videoUri,
            isAdPlaying = isAdPlaying,
            source = source,
        ),
    )

    // Only Success posts an event; failures and other results are dropped with no feedback to the
    // UI.
    when (result) {
        is Success -> {
            // Wrapped in Event so the prompt is handled once, not replayed on re-observe.
            viewModel.m_adPromptLive.value = Event(result.data)
        }

        else -> {}
    }
}
