/*
 * Builds a share request for the fragment's current video item and runs the share use case. On
 * success, the returned share data and options go to ShareManager with the fragment's context; any
 * other result is dropped without feedback.
 */
package app.ui.providers

import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import app.result.Result
import app.result.Success
import app.watermark.ShareManager
import app.video.state.VideoShareData
import app.video.state.VideoShareRequestData

suspend fun shareVideoCoroutine(fragment: VideoSummaryFragment, isTextShare: Boolean) {
    val videoShareUseCase = fragment.videoShareUseCase
    val shareRequestData = VideoShareRequestData(
        fragment.videoFeedItem,
        isTextShare,
        null,
        true,
        null
    )

    when (val result : Result<*> = videoShareUseCase(shareRequestData)) {
        is Success<*> -> {
            // The cast assumes a success always carries VideoShareData; any other payload type
            // throws ClassCastException.
            val videoShareData = result.data as VideoShareData
            // requireContext throws if the fragment has detached while the use case was running.
            fragment.requireContext().let { context ->
                ShareManager.share(
                    context,
                    videoShareData.shareData,
                    videoShareData.shareOptions,
                )
            }
        }
        else -> Unit
    }
}
