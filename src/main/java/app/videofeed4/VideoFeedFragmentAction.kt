/*
 * Two small function objects that read the fragment each time they are called. One returns its
 * viewModelFactory, and the other runs the view model's listing retry and then logs the retry
 * through videoTelemetry.
 */
package app.videofeed4

import androidx.lifecycle.ViewModelProvider

import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment

internal class VideoFeedFragmentAction(
    private val videoFeedFragment: VideoFeedFragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return videoFeedFragment.viewModelFactory
    }
}

internal class VideoFeedFragmentRetryAction(
    private val videoFeedFragment: VideoFeedFragment,
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = videoFeedFragment.viewModel
        viewModel.listing.retry.invoke()
        viewModel.videoTelemetry.logScreenErrorRetry()
    }
}
