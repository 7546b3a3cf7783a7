/*
 * Starts a download for the fragment's current video item: on API 33 and up it calls startDownload
 * directly, and on older versions it first asks for the external-storage write permission.
 */
package app.ui.providers

import android.Manifest
import android.os.Build
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import app.galnemex.VideoPlaybackInfo

fun downloadPermissionCoroutine(
    fragment: VideoSummaryFragment,
    cancelToDownload: Boolean,
    videoPlaybackInfo: VideoPlaybackInfo?,
    position: Int
) {
    val currentVideoItem = fragment.videoFeedItem
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        fragment.startDownload(currentVideoItem, cancelToDownload, videoPlaybackInfo)
    } else {
        // The request is stored on the fragment before the prompt because launch carries only the
        // permission name. The position is kept only in this stored form, since the direct path
        // does not pass it.
        fragment.pendingDownloadInfo = PendingDownloadInfo(currentVideoItem, cancelToDownload, videoPlaybackInfo, position)
        fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
