/*
 * Builds a share request from the feed item and playback options, runs the share use case, and
 * publishes a success as a one-shot Event in the view model's share state.
 */
package app.videodetail

import android.net.Uri
import app.base.Event
import app.result.Success
import app.video.state.VideoShareRequestData
import videofeed.items.VideoFeedItem

internal class LoadVideoCoroutine(
    private val viewModel: VideoDetailViewModel,
    private val videoData: VideoFeedItem,
    private val autoPlay: Boolean,
    private val uri: Uri?,
    private val muted: Boolean,
    private val title: String?,
) {
    
    suspend operator fun invoke() {
        val result = viewModel.videoShareUseCase.invoke(
            VideoShareRequestData(
                videoData,
                autoPlay,
                uri,
                muted,
                title
            )
        )
        // On failure the share state keeps its previous value.
        if (result is Success) {
            viewModel._shareState.value = Event(result.value)
        }
    }
}
